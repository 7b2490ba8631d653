/*
 * Signs in through the deep link and checks the shell's navigation: each bottom tab, each service
 * under Layanan with a back press returning to the list, and the profile's sign-out, which must
 * also remove the stored access token.
 */
package id.telnovio.mobile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import id.telnovio.core.local.SecureTokenStore
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @get:Rule(order = 0) val api = ApiServer()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Test
    fun eachTabOpensItsScreen() {
        compose.signIn(api)
        compose.click("Iuran")
        compose.waitForText("Tagihan Iuran")
        compose.click("Berita")
        compose.waitForText("Pengumuman")
        compose.click("Layanan")
        compose.waitForText("Pasar Warga")
        compose.click("Profil")
        compose.waitForText("Email: budi@gp2.test")
        compose.click("Beranda")
        compose.waitForText("Halo, Budi Santoso")
    }

    @Test
    fun layananOpensEachServiceAndBackReturnsToTheList() {
        // The scenario is kept so back can be pressed on the activity itself.
        val scenario = compose.signIn(api)
        compose.click("Layanan")
        listOf(
            "Surat" to "Permohonan Surat",
            "Pengaduan" to "Pengaduan & Saran",
            "Laporan Kas" to "Saldo",
            "Kampanye & Donasi" to "Kampanye & Donasi",
            "Pasar Warga" to "Pasang iklan",
        ).forEach { (service, shown) ->
            compose.waitForText("Laporan Kas")
            compose.click(service)
            // Texts match as substrings, so Saldo finds the summary line.
            compose.waitForText(shown)
            // Back must return to the service list; the next pass waits for Laporan Kas on it
            // before clicking, and the final wait checks the last back press.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        }
        compose.waitForText("Laporan Kas")
    }

    @Test
    fun profileShowsTheResidentAndSignsOut() {
        compose.signIn(api)
        compose.click("Profil")
        compose.waitForText("Rumah: Blok A No. 7")
        compose.waitForText("Komunitas: Griya Permai 2")
        compose.click("Keluar")
        compose.waitForText("Anda telah keluar.")
        compose.waitForText("Masuk sebagai warga")
        assertNull(SecureTokenStore(ApplicationProvider.getApplicationContext()).getAccessToken())
    }
}
