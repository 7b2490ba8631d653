/*
 * Opens the app with no stored session and drives the welcome screen: picking a community by slug,
 * the magic-link email form and Google sign-in. Each test starts from the same state, with the
 * community routes, a 404 for the slug nope and the welcome screen already shown.
 */
package id.telnovio.mobile

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    @get:Rule(order = 0) val api = ApiServer()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Before
    fun start() {
        api.community()
        // The body text of this 404 is what the screen is expected to show.
        api.on("GET /api/tenants/nope") { MockResponse().setResponseCode(404).setBody("Komunitas tidak ditemukan.") }
        launchApp()
        compose.waitForText("Masuk sebagai warga")
    }

    private fun useCommunity(slug: String) {
        compose.type("Slug komunitas", slug)
        compose.click("Gunakan komunitas")
    }

    @Test
    fun communitySlugIsCheckedThenResolved() {
        // A one-character slug gets the format hint; gp2 is resolved through /api/tenants/gp2 and
        // its name shown.
        useCommunity("x")
        compose.waitForText("Masukkan slug komunitas (contoh: gp2).")
        useCommunity("gp2")
        compose.waitForText("Komunitas Griya Permai 2 dipilih.")
    }

    @Test
    fun unknownCommunityShowsTheServersError() {
        useCommunity("nope")
        compose.waitForText("Komunitas tidak ditemukan.")
    }

    @Test
    fun signInNeedsACommunityFirst() {
        compose.type("Email", "budi@gp2.test")
        compose.click("Kirim tautan login")
        compose.waitForText("Pilih komunitas dulu (slug tenant).")
    }

    @Test
    fun magicLinkChecksTheEmailThenShowsTheServersMessage() {
        api.on("POST /api/auth/magic-link") { MockResponse().setBody("""{"success":true,"message":"Tautan login telah dikirim."}""") }
        useCommunity("gp2")
        // Waits until the community is chosen, since sending a link needs one.
        compose.waitForText("dipilih.")
        compose.type("Email", "bukan-email")
        compose.click("Kirim tautan login")
        compose.waitForText("Masukkan email yang valid.")
        compose.type("Email", "budi@gp2.test")
        compose.click("Kirim tautan login")
        compose.waitForText("Tautan login telah dikirim.")
        val request = api.requestsTo("/api/auth/magic-link").single()
        assertTrue(request.body.readUtf8().contains("\"email\":\"budi@gp2.test\""))
        // The tenant header carries the slug chosen on this screen.
        assertEquals("gp2", request.getHeader("X-Tenant-Slug"))
    }

    @Test
    fun googleSignInOpensTheBrowserOnTheCommunitysUrl() {
        useCommunity("gp2")
        compose.waitForText("dipilih.")
        compose.click("Masuk dengan Google")
        // Lets the click finish before the started intent is read from the shadow application.
        compose.waitForIdle()
        val intent = shadowOf(ApplicationProvider.getApplicationContext<TelnoVioApplication>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The URL is built on the test API base, with the tenant and a return_to parameter.
        assertTrue(intent.dataString!!.startsWith("http://127.0.0.1:${System.getProperty("test.api.port")}/api/auth/google?tenant=gp2&return_to="))
    }
}
