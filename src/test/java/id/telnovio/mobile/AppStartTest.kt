/*
 * Launches MainActivity fresh, with or without a deep link, and waits for the text of the screen
 * the app lands on. The ApiServer rule runs first, so the server is up and the stored tenant
 * cleared before compose starts, and it closes every launched scenario afterwards.
 */
package id.telnovio.mobile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import id.telnovio.core.local.SecureTokenStore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule(order = 0) val api = ApiServer()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Test
    fun firstStartShowsSplashThenWelcome() {
        api.community()
        launchApp()
        compose.waitForText("Versi 0.1.5")
        compose.waitForText("Masuk sebagai warga")
    }

    @Test
    fun signInDeepLinkOpensTheShell() {
        compose.signIn(api)
        compose.waitForText("Griya Permai 2")
    }

    @Test
    fun errorDeepLinkShowsItsText() {
        api.community()
        launchApp("telnovio://auth?error=Akses%20ditolak")
        compose.waitForText("Akses ditolak")
    }

    @Test
    fun storedSessionOpensTheShellOnStart() {
        api.community()
        // The token is stored before launch, so the shell can only come from a restored session.
        SecureTokenStore(ApplicationProvider.getApplicationContext()).saveTokens(testToken(), null)
        launchApp()
        compose.waitForText("Halo, Budi Santoso")
    }

    @Test
    fun demoLinkOpensTheIuranTab() {
        api.community()
        launchApp("telnovio://demo/iuran")
        compose.waitForText("Tagihan Iuran")
    }
}
