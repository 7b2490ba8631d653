/*
 * Serializable tenant theme settings where every field is optional and stays null when omitted.
 */
package id.telnovio.core.model

import kotlinx.serialization.Serializable

@Serializable
data class TenantTheme(
    val preset: String? = null,
    val primaryColor: String? = null,
    val accentColor: String? = null
)
