/*
 * Manages the sign-in session: it restores a stored access token at startup, turns a magic-link
 * verify URL into a token by reading its redirect, and completes sign-in by storing the token,
 * resolving the tenant from the token's claims and loading the user profile. The token lives in
 * two places: tokenStore keeps it across starts, and authTokenProvider holds the current value
 * that isAuthenticated watches. The resolved tenant slug is written to both tenantHeaderProvider
 * and userPreferences. Sign-in and logout always update both token holders together.
 */
package id.telnovio.core.repository

import id.telnovio.core.local.SecureTokenStore
import id.telnovio.core.local.UserPreferences
import id.telnovio.core.model.MagicLinkRequest
import id.telnovio.core.model.PushTokenRequest
import id.telnovio.core.model.Tenant
import id.telnovio.core.model.UserProfile
import id.telnovio.core.network.ApiConfiguration
import id.telnovio.core.network.ApiException
import id.telnovio.core.network.AuthTokenProvider
import id.telnovio.core.network.TelnoVioApiService
import id.telnovio.core.network.TenantHeaderProvider
import id.telnovio.core.network.parseJwtPayload
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.OkHttpClient
import okhttp3.Request

@Singleton
class AuthRepository @Inject constructor(
    private val api: TelnoVioApiService,
    private val tokenStore: SecureTokenStore,
    private val authTokenProvider: AuthTokenProvider,
    private val tenantHeaderProvider: TenantHeaderProvider,
    private val userPreferences: UserPreferences,
    private val apiConfiguration: ApiConfiguration,
) {
    // Redirects are not followed so the Location header of the verify link can be read.
    private val noRedirectClient by lazy {
        OkHttpClient.Builder()
            .followRedirects(false)
            .followSslRedirects(false)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * True whenever the provider's current token is non-null and non-blank, so setting it to null
     * in logout flips this to false.
     */
    val isAuthenticated: Flow<Boolean> = authTokenProvider.accessToken.map { !it.isNullOrBlank() }

    suspend fun restoreSession(): UserProfile? {
        val token = tokenStore.getAccessToken()
        // The provider is set even when the stored token is null, so a missing stored token also
        // clears the in-memory one.
        authTokenProvider.setAccessToken(token)
        if (token.isNullOrBlank()) return null
        // Tenant resolution errors are swallowed here so the profile load is still attempted.
        runCatching { syncTenantFromAccessToken(token) }

        // If the profile cannot be loaded, null is returned; only a rejected token is cleared, so a
        // stale token is not kept and a network failure keeps the session for the next start.
        return runCatching { getCurrentUser() }
            .onFailure { if (it is ApiException.Unauthorized) logout() }
            .getOrNull()
    }

    suspend fun requestMagicLink(email: String): String {
        val response = safeApiCall { api.requestMagicLink(MagicLinkRequest(email.trim())) }
        // When the server sends no message, a fixed fallback text is returned.
        return response.message ?: "Jika email terdaftar, tautan login telah dikirim."
    }

    fun googleOAuthUrl(tenantSlug: String): String =
        apiConfiguration.googleOAuthUrl(tenantSlug)

    suspend fun exchangeMagicLinkVerify(verifyUrl: String): SignInResult {
        // The blocking execute call runs on the IO dispatcher.
        val (token, error) = withContext(Dispatchers.IO) {
            noRedirectClient.newCall(
                Request.Builder()
                    .url(verifyUrl)
                    .header("User-Agent", "TelnoVio-Android")
                    .get()
                    .build(),
            ).execute().use { response ->
                val location = response.header("Location")
                    ?: throw ApiException.ServerError(response.code, "Tautan login tidak mengembalikan redirect.")
                // A response with no Location header throws with that response's status code
                // before this parse is reached.
                parseAuthRedirect(location)
            }
        }
        // The error is checked first, so if both an error and a token come back, the error is
        // thrown.
        if (!error.isNullOrBlank()) throw ApiException.ServerError(400, error)
        if (token.isNullOrBlank()) throw ApiException.ServerError(400, "Token login tidak ditemukan.")
        return completeSignIn(token)
    }

    suspend fun completeSignIn(token: String): SignInResult {
        // Only the access token is kept; the refresh token is stored as null.
        tokenStore.saveTokens(accessToken = token, refreshToken = null)
        authTokenProvider.setAccessToken(token)
        val tenant = syncTenantFromAccessToken(token)
        val user = runCatching { getCurrentUser() }
            .onFailure {
                // If the profile load throws, the session is cleared and the original exception is
                // rethrown.
                logout()
                throw it
            }
            .getOrNull() ?: run {
                // If the profile is null, the session is also cleared so no half-finished sign-in
                // stays stored.
                logout()
                throw ApiException.Unauthorized("Profil pengguna tidak ditemukan.")
            }
        return SignInResult(user = user, tenant = tenant)
    }

    suspend fun realignTenantFromToken(): Tenant? {
        // Reads the in-memory token, not tokenStore, and returns null when there is none.
        val token = authTokenProvider.getAccessTokenSync() ?: return null
        return syncTenantFromAccessToken(token)
    }

    private suspend fun syncTenantFromAccessToken(token: String): Tenant? {
        val claims = parseJwtPayload(token)
        val tenantSlug = claims?.tenantSlug?.trim()?.takeIf { it.isNotEmpty() }
        val tenantId = claims?.tenantId?.trim()?.takeIf { it.isNotEmpty() }

        // The slug comes first from the token's slug claim, then from the current header slug. A
        // claim of " " trims to empty and falls through.
        var slug = tenantSlug ?: tenantHeaderProvider.getTenantSlugSync()?.trim()?.takeIf { it.isNotEmpty() }

        if (slug.isNullOrBlank() && !tenantId.isNullOrBlank()) {
            // A failed list fetch counts as an empty list, so the slug stays null and the method
            // returns null.
            val tenants = runCatching { api.getTenants().data }.getOrNull().orEmpty()
            slug = tenants.firstOrNull { it.id == tenantId }?.slug
        }

        val finalSlug = slug?.takeIf { it.isNotBlank() } ?: return null
        // The slug is saved before the tenant details are fetched, so it is kept even if both
        // lookups below fail and null is returned.
        tenantHeaderProvider.setTenantSlug(finalSlug)
        userPreferences.setTenantSlug(finalSlug)

        val fromApi = runCatching { api.getTenant(finalSlug).data }.getOrNull()
        if (fromApi != null) return fromApi

        // If the single-tenant call fails or returns null, the full list is searched by slug
        // instead.
        val tenants = runCatching { api.getTenants().data }.getOrNull()
        return tenants?.firstOrNull { it.slug == finalSlug }
    }

    suspend fun getCurrentUser(): UserProfile? = safeApiCall { api.getCurrentUser().data }

    suspend fun registerPushToken(token: String) {
        safeApiCall { api.registerPushToken(PushTokenRequest(token = token, platform = "android")) }
    }

    suspend fun logout() {
        // Clears only the tokens; the saved tenant slug is left in place.
        tokenStore.clearTokens()
        authTokenProvider.setAccessToken(null)
    }
}
