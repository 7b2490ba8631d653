/*
 * Builds the single HTTP stack: an OkHttp client that runs the auth interceptor and then the
 * tenant-header step, a Retrofit instance that decodes JSON with kotlinx.serialization, and the
 * API service created from that instance.
 */
package id.telnovio.core.network

import retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
object NetworkModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(
        authInterceptor: AuthInterceptor,
        tenantHeaderProvider: TenantHeaderProvider,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(authInterceptor)
        .addInterceptor { chain ->
            val slug = tenantHeaderProvider.getTenantSlugSync()
            // The slug is read on every request, so a tenant change applies to the next call
            // without rebuilding the client. A blank slug sends the request unchanged, and
            // header() replaces any earlier value of the same header.
            val request = chain.request()
            chain.proceed(
                if (slug.isBlank()) request
                else request.newBuilder().header(TenantHeaderProvider.HEADER, slug).build(),
            )
        }
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient, apiConfiguration: ApiConfiguration): Retrofit {
        // Unknown keys in responses are skipped instead of failing the decode.
        val json = Json { ignoreUnknownKeys = true }
        // Any run of trailing slashes is cut down to one, so "api//" and "api" both become "api/".
        return Retrofit.Builder()
            // Paths are relative, so the base URL must end with a slash.
            .baseUrl(apiConfiguration.baseUrl.trimEnd('/') + "/")
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): TelnoVioApiService =
        retrofit.create(TelnoVioApiService::class.java)
}
