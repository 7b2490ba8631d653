/*
 * Wires the network module, the local database and the three repositories by hand, as the app's
 * dependency graph does, and drives them against ApiServer, whose routes each test sets with
 * api.on before calling a repository. The AuthTokenProvider and TenantHeaderProvider instances are
 * shared by the interceptor chain and the repositories, so a token or slug set in a test shows in
 * the outgoing headers, and a slug a repository changes can be read back. Each test then checks
 * the returned models or the requests ApiServer recorded, looked up by exact path through
 * requestsTo.
 */
package id.telnovio.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import id.telnovio.core.local.LocalModule
import id.telnovio.core.local.SecureTokenStore
import id.telnovio.core.local.UserPreferences
import id.telnovio.core.model.SubmitSuratRequest
import id.telnovio.core.network.ApiConfiguration
import id.telnovio.core.network.ApiException
import id.telnovio.core.network.AuthInterceptor
import id.telnovio.core.network.AuthTokenProvider
import id.telnovio.core.network.NetworkModule
import id.telnovio.core.network.TenantHeaderProvider
import id.telnovio.core.repository.AuthRepository
import id.telnovio.core.repository.PlatformRepository
import id.telnovio.core.repository.ResidentRepository
import id.telnovio.mobile.ApiServer
import id.telnovio.mobile.TENANT_JSON
import id.telnovio.mobile.json
import id.telnovio.mobile.testToken
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data layer joined as the Dagger modules join it, against a local API server. */
@RunWith(RobolectricTestRunner::class)
class CoreDataTest {
    @get:Rule val api = ApiServer()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val config = ApiConfiguration.fromEnvironment()
    /**
     * One instance each, passed to both the interceptor chain and the repositories, which is what
     * lets a test set the bearer token and the tenant slug directly and find them in the recorded
     * headers.
     */
    private val tokens = AuthTokenProvider()
    private val tenant = TenantHeaderProvider()
    private val prefs = UserPreferences(context)
    private val service = NetworkModule.run {
        provideApiService(provideRetrofit(provideOkHttpClient(AuthInterceptor(tokens), tenant), config))
    }
    private val database = LocalModule.provideDatabase(context)
    private val auth = AuthRepository(service, SecureTokenStore(context), tokens, tenant, prefs, config)
    private val platform = PlatformRepository(service, LocalModule.provideTenantDao(database), tenant, prefs, config)
    private val resident = ResidentRepository(service, tokens, auth)

    private val letters = """{"data":[{"id":"s1","letter_type":"domisili","status":"diajukan"}]}"""

    @Test
    fun requestsCarryTheBearerTokenAndTheTenant() = runBlocking {
        tokens.setAccessToken(testToken())
        tenant.setTenantSlug("gp2")
        api.on("GET /api/surat/mine") { json(letters) }
        assertEquals("s1", resident.fetchMySurat().single().id)
        val request = api.requestsTo("/api/surat/mine").single()
        assertEquals("Bearer ${testToken()}", request.getHeader("Authorization"))
        assertEquals("gp2", request.getHeader(TenantHeaderProvider.HEADER))
    }

    @Test
    fun unauthorizedRealignsTheTenantFromTheTokenAndRetriesOnce() = runBlocking {
        api.community()
        tokens.setAccessToken(testToken(tenant = "gp2"))
        tenant.setTenantSlug("lama")
        api.on("GET /api/surat/mine") {
            if (it.getHeader(TenantHeaderProvider.HEADER) == "gp2") json(letters) else MockResponse().setResponseCode(401)
        }
        assertEquals("s1", resident.fetchMySurat().single().id)
        assertEquals("gp2", tenant.getTenantSlugSync())
        assertEquals(2, api.requestsTo("/api/surat/mine").size)
    }

    @Test
    fun unauthorizedWithNothingToRealignFailsSubmitsAndEmptiesLists() = runBlocking {
        tokens.setAccessToken("not-a-jwt")
        api.on("GET /api/surat/mine") { MockResponse().setResponseCode(401) }
        api.on("POST /api/surat") { MockResponse().setResponseCode(401) }
        assertTrue(resident.fetchMySurat().isEmpty())
        assertThrows(ApiException.Unauthorized::class.java) {
            runBlocking { resident.submitSurat(SubmitSuratRequest("domisili", "Budi", "Pindah domisili")) }
        }
        assertEquals(1, api.requestsTo("/api/surat").size)
    }

    @Test
    fun tenantsFallBackToTheCacheAndFailWhenNothingIsCached() = runBlocking {
        api.on("GET /api/tenants") { MockResponse().setResponseCode(503) }
        assertThrows(ApiException::class.java) { runBlocking { platform.fetchTenants() } }
        api.on("GET /api/tenants") { json("""{"data":[$TENANT_JSON]}""") }
        assertEquals("gp2", platform.fetchTenants().single().slug)
        api.on("GET /api/tenants") { MockResponse().setResponseCode(503) }
        val cached = platform.fetchTenants().single()
        assertEquals("Griya Permai 2", cached.name)
        assertEquals("#1D3D3A", cached.communityPrimaryColor)
    }

    @Test
    fun theSessionSurvivesARestart() = runBlocking {
        api.community()
        auth.completeSignIn(testToken())
        val restarted = AuthRepository(service, SecureTokenStore(context), AuthTokenProvider(), TenantHeaderProvider(), prefs, config)
        assertEquals("Budi Santoso", restarted.restoreSession()?.displayName)
        // Kept so the working profile route can be put back after the failing ones.
        val profile = api.routes.getValue("GET /api/auth/me")
        // A start without network keeps the session for the next one; a rejected token is cleared.
        api.on("GET /api/auth/me") { MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) }
        assertNull(restarted.restoreSession())
        api.on("GET /api/auth/me", profile)
        assertEquals("Budi Santoso", restarted.restoreSession()?.displayName)
        api.on("GET /api/auth/me") { MockResponse().setResponseCode(401) }
        assertNull(restarted.restoreSession())
        assertNull(SecureTokenStore(context).getAccessToken())
    }

    @Test
    fun aRequestCancelledMidwayStaysCancelled() {
        // Headers held back for two seconds outlast the 300 ms timeout, so the call is cut off
        // while the request is still in flight, and the cancellation must reach the caller.
        api.on("GET /api/surat/jenis") { json("""{"data":[]}""").setHeadersDelay(2, TimeUnit.SECONDS) }
        assertThrows(CancellationException::class.java) {
            runBlocking { withTimeout(300) { resident.fetchSuratTypes() } }
        }
    }

    @Test
    fun magicLinkVerifyReadsTheRedirectWithoutFollowingIt() = runBlocking {
        api.community()
        api.on("GET /verify-ok") { MockResponse().setResponseCode(302).setHeader("Location", "telnovio://auth?token=${testToken()}") }
        api.on("GET /verify-error") {
            MockResponse().setResponseCode(302).setHeader("Location", "telnovio://auth?token=${testToken()}&error=Tautan%20kedaluwarsa")
        }
        assertEquals("Budi Santoso", auth.exchangeMagicLinkVerify(api.server.url("/verify-ok").toString()).user.displayName)
        // Here the Location carries both a token and an error parameter; the decoded error text
        // becomes the message of a ServerError instead of a sign-in.
        val error = assertThrows(ApiException.ServerError::class.java) {
            runBlocking { auth.exchangeMagicLinkVerify(api.server.url("/verify-error").toString()) }
        }
        assertEquals("Tautan kedaluwarsa", error.message)
    }
}
