package id.telnovio.ui.theme

import androidx.compose.ui.graphics.Color

/** Warna desain TelnoVio. */
object TelnoVioColors {
    // Brand — sama di light & dark.
    val BrandPrimary: Color = Color(0xFF00BFA5)
    val BrandSecondary: Color = Color(0xFF1E293B)

    // Light mode
    val LightBackground: Color = Color(0xFFF8F6F3)
    val LightForeground: Color = Color(0xFF363535)
    val LightSurface: Color = Color.White
    /**
     * Default primary and accent. TelnoVioTheme swaps these for community colors only when the hex
     * parses.
     */
    val LightPrimary: Color = Color(0xFFFE8400)
    val LightAccent: Color = Color(0xFF6D9C24)
    /**
     * Muted colors also serve as onSurfaceVariant in both schemes.
     */
    val LightMuted: Color = Color(0xFF6B6B6B)

    // Dark mode
    val DarkBackground: Color = Color.Black
    val DarkForeground: Color = Color.White
    val DarkSurface: Color = Color(0xFF0A0A0A)
    val DarkPrimary: Color = Color(0xFF22C55E)
    val DarkAccent: Color = Color(0xFFF97316)
    val DarkMuted: Color = Color(0xFFA3A3A3)
}
