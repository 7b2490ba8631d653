package id.telnovio.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Token warna tambahan di luar Material 3 color scheme.
 */
object TelnoVioThemeExtensions {
    /** Warna teks redup, mengikuti mode gelap sistem. */
    @Composable fun muted(): Color = if (isSystemInDarkTheme()) TelnoVioColors.DarkMuted else TelnoVioColors.LightMuted
}
