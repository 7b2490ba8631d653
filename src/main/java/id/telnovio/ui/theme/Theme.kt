/*
 * Builds the app's Material 3 theme from a theme mode and optional community colors given as hex
 * strings. TelnoVioTheme first settles light versus dark. It then parses the two hex strings with
 * toComposeColorOrNull and falls back to the TelnoVioColors defaults for any that fail. It hands
 * the two colors to baseLightScheme or baseDarkScheme. Those builders derive container, on-color
 * and surface tones with blendToward and contrastingOnColor. The finished ColorScheme and
 * telnoVioTypography then go to MaterialTheme.
 */
package id.telnovio.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Primary and accent are overridden independently. A malformed hex gives no error: it becomes null
 * and the palette default for the active mode is used.
 */
@Composable
fun TelnoVioTheme(
    themeMode: ThemeMode = ThemeMode.SYSTEM,
    /**
     * Override warna primary dengan warna komunitas (hex). Null →
     * pakai default palet TelnoVio.
     */
    communityPrimaryHex: String? = null,
    /** Override warna secondary dengan warna aksen komunitas (hex). */
    communityAccentHex: String? = null,
    content: @Composable () -> Unit,
) {
    // LIGHT and DARK ignore the device setting, and only SYSTEM reads it.
    val darkTheme =
        when (themeMode) {
            ThemeMode.SYSTEM -> isSystemInDarkTheme()
            ThemeMode.LIGHT -> false
            ThemeMode.DARK -> true
        }
    // Both strings are parsed again on every recomposition, because nothing here is remembered.
    val communityPrimary = communityPrimaryHex.toComposeColorOrNull()
    val communityAccent = communityAccentHex.toComposeColorOrNull()
    val colorScheme =
        if (darkTheme) {
            baseDarkScheme(
                primary = communityPrimary ?: TelnoVioColors.DarkPrimary,
                secondary = communityAccent ?: TelnoVioColors.DarkAccent,
            )
        } else {
            baseLightScheme(
                primary = communityPrimary ?: TelnoVioColors.LightPrimary,
                secondary = communityAccent ?: TelnoVioColors.LightAccent,
            )
        }
    MaterialTheme(
        colorScheme = colorScheme,
        typography = telnoVioTypography,
        content = content,
    )
}

/**
 * Parse "#RRGGBB" atau "#AARRGGBB"/"#RGB" (leading `#` optional) ke [Color],
 * null jika formatnya tidak dikenali.
 */
fun String?.toComposeColorOrNull(): Color? {
    // A null receiver returns null. Surrounding whitespace and at most one leading "#" are
    // stripped, and an empty result falls to the else branch below.
    val raw = this?.trim()?.removePrefix("#") ?: return null
    val normalized =
        when (raw.length) {
            // Short form doubles each digit, so "F80" becomes "FF8800" and is then treated as
            // opaque.
            3 -> raw.map { "$it$it" }.joinToString("")
            6, 8 -> raw
            else -> return null
        }
    // Characters outside 0-9 and A-F, in either case, make toLongOrNull return null.
    val value = normalized.toLongOrNull(16) ?: return null
    // Eight digits are read as AARRGGBB, and toInt keeps the low 32 bits as an ARGB int. For
    // example, "80FF0000" gives red at about half alpha.
    return if (normalized.length == 8) {
        Color(value.toInt())
    } else {
        // Six digits get the alpha byte forced to FF, so "00BFA5" becomes the opaque 0xFF00BFA5.
        Color(0xFF000000L or value)
    }
}

/** Foreground paling terbaca (hitam vs putih) untuk menimpa warna [background]. */
private fun contrastingOnColor(background: Color): Color = if (background.luminance() > 0.55f) Color.Black else Color.White

/**
 * Linear interpolation warna dari [from] ke [toward] sebesar [amount] (0..1).
 */
private fun blendToward(
    from: Color,
    toward: Color,
    amount: Float,
): Color {
    // Clamping keeps out-of-range amounts from overshooting past either endpoint color.
    val t = amount.coerceIn(0f, 1f)
    return Color(
        red = from.red + (toward.red - from.red) * t,
        green = from.green + (toward.green - from.green) * t,
        blue = from.blue + (toward.blue - from.blue) * t,
        alpha = from.alpha + (toward.alpha - from.alpha) * t,
    )
}

/**
 * Light scheme: container = warna dicampur ke putih, tertiary = brand primary.
 */
private fun baseLightScheme(
    primary: Color,
    secondary: Color,
): ColorScheme {
    // Light containers are mostly white. For example, LightPrimary FE8400 at 0.82 has green
    // 0.518+(1-0.518)*0.82≈0.91 and blue 0.82, which gives a pale orange.
    val primaryContainer = blendToward(primary, Color.White, 0.82f)
    val secondaryContainer = blendToward(secondary, Color.White, 0.78f)
    // A luminance above 0.55 picks black text. The default orange FE8400 has a luminance of about
    // 0.38, so onPrimary is white.
    val onPrimary = contrastingOnColor(primary)
    val onSecondary = contrastingOnColor(secondary)
    // Container text reuses the saturated color itself. Tertiary stays the brand teal with a fixed
    // white onTertiary, whatever community colors are given.
    return lightColorScheme(
        primary = primary,
        onPrimary = onPrimary,
        primaryContainer = primaryContainer,
        onPrimaryContainer = primary,
        secondary = secondary,
        onSecondary = onSecondary,
        secondaryContainer = secondaryContainer,
        onSecondaryContainer = secondary,
        tertiary = TelnoVioColors.BrandPrimary,
        onTertiary = Color.White,
        tertiaryContainer = blendToward(TelnoVioColors.BrandPrimary, Color.White, 0.82f),
        onTertiaryContainer = TelnoVioColors.BrandPrimary,
        background = TelnoVioColors.LightBackground,
        onBackground = TelnoVioColors.LightForeground,
        surface = TelnoVioColors.LightSurface,
        onSurface = TelnoVioColors.LightForeground,
        surfaceVariant = blendToward(TelnoVioColors.LightForeground, Color.White, 0.92f),
        onSurfaceVariant = TelnoVioColors.LightMuted,
        outline = blendToward(TelnoVioColors.LightForeground, Color.White, 0.72f),
        surfaceContainer = TelnoVioColors.LightSurface,
        surfaceContainerHigh = blendToward(TelnoVioColors.LightForeground, Color.White, 0.94f),
        surfaceContainerHighest = blendToward(TelnoVioColors.LightForeground, Color.White, 0.9f),
        surfaceContainerLow = TelnoVioColors.LightBackground,
        surfaceContainerLowest = Color.White,
    )
}

/**
 * Dark scheme: container = warna dicampur ke hitam, tertiary = brand primary.
 */
private fun baseDarkScheme(
    primary: Color,
    secondary: Color,
): ColorScheme {
    // Dark containers keep 45% of each channel. For example, DarkPrimary 22C55E becomes about
    // (0.06, 0.35, 0.17), a deep green.
    val primaryContainer = blendToward(primary, Color.Black, 0.55f)
    val secondaryContainer = blendToward(secondary, Color.Black, 0.55f)
    val onPrimary = contrastingOnColor(primary)
    val onSecondary = contrastingOnColor(secondary)
    // The neutral surfaces and outline come from white foreground blended toward black, and
    // onTertiary is fixed to black here.
    return darkColorScheme(
        primary = primary,
        onPrimary = onPrimary,
        primaryContainer = primaryContainer,
        onPrimaryContainer = primary,
        secondary = secondary,
        onSecondary = onSecondary,
        secondaryContainer = secondaryContainer,
        onSecondaryContainer = secondary,
        tertiary = TelnoVioColors.BrandPrimary,
        onTertiary = Color.Black,
        tertiaryContainer = blendToward(TelnoVioColors.BrandPrimary, Color.Black, 0.55f),
        onTertiaryContainer = TelnoVioColors.BrandPrimary,
        background = TelnoVioColors.DarkBackground,
        onBackground = TelnoVioColors.DarkForeground,
        surface = TelnoVioColors.DarkSurface,
        onSurface = TelnoVioColors.DarkForeground,
        surfaceVariant = blendToward(TelnoVioColors.DarkForeground, Color.Black, 0.85f),
        onSurfaceVariant = TelnoVioColors.DarkMuted,
        outline = blendToward(TelnoVioColors.DarkForeground, Color.Black, 0.55f),
        surfaceContainer = TelnoVioColors.DarkSurface,
        surfaceContainerHigh = blendToward(TelnoVioColors.DarkForeground, Color.Black, 0.88f),
        surfaceContainerHighest = blendToward(TelnoVioColors.DarkForeground, Color.Black, 0.82f),
        surfaceContainerLow = TelnoVioColors.DarkBackground,
        surfaceContainerLowest = Color.Black,
    )
}
