/*
 * Serializable tenant profile whose computed properties clean up the logo and theme color strings,
 * turning blank or missing values into null.
 */
package id.telnovio.core.model

import kotlinx.serialization.Serializable

@Serializable
data class Tenant(
    val id: String,
    val slug: String,
    val name: String,
    val type: String? = null,
    val city: String? = null,
    val province: String? = null,
    val location: String? = null,
    val communityTypeLabel: String? = null,
    val logoUrl: String? = null,
    val theme: TenantTheme? = null
) {
    /**
     * Trims whitespace, so " a.png " yields "a.png" and a blank value yields null.
     */
    val resolvedLogoUrl: String?
        get() = logoUrl?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * Also null when theme is absent.
     */
    val communityPrimaryColor: String?
        get() = theme?.primaryColor?.trim()?.takeIf { it.isNotEmpty() }

    val communityAccentColor: String?
        get() = theme?.accentColor?.trim()?.takeIf { it.isNotEmpty() }
}
