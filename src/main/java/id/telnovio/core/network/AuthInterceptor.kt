/*
 * Stamps every outgoing request with an Accept: application/json header and, when a non-blank
 * token is held, a Bearer Authorization header.
 */
package id.telnovio.core.network

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor @Inject constructor(
    private val authTokenProvider: AuthTokenProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // intercept cannot suspend, so the token is read directly, without the mutex.
        val token = authTokenProvider.getAccessTokenSync()
        val builder = request.newBuilder()
            .header("Accept", "application/json")
        if (!token.isNullOrBlank()) {
            builder.header("Authorization", "Bearer $token")
        }
        return chain.proceed(builder.build())
    }
}
