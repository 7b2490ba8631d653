/*
 * Holds a user profile decoded from JSON, where only id is required and snake_case keys map to
 * properties.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(
    val id: String,
    val email: String? = null,
    val nama: String? = null,
    val name: String? = null,
    @SerialName("no_wa") val noWa: String? = null,
    val role: String? = null,
    @SerialName("profil_lengkap") val profilLengkap: Boolean? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val units: List<HousingUnitSummary> = emptyList()
) {
    /**
     * Returns trimmed nama, else trimmed name, skipping blank ones, then email unchanged, then
     * "Warga"; e.g. nama "  " and name " Ana " give "Ana".
     */
    val displayName: String
        get() = nama?.trim()?.takeIf { it.isNotEmpty() }
            ?: name?.trim()?.takeIf { it.isNotEmpty() }
            ?: email
            ?: "Warga"
}
