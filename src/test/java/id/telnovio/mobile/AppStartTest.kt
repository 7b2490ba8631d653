package id.telnovio.mobile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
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
}
