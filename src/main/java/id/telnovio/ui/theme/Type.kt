/*
 * Default Material 3 typography with only headlineSmall and titleLarge set to SemiBold; every
 * other style keeps its default.
 */
package id.telnovio.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.FontWeight

/** Material 3's type scale with bolder headlines. */
val telnoVioTypography: Typography = Typography().run {
    copy(
        headlineSmall = headlineSmall.copy(fontWeight = FontWeight.SemiBold),
        titleLarge = titleLarge.copy(fontWeight = FontWeight.SemiBold),
    )
}
