/*
 * Serializable unit summary keyed by a required id; every other field is nullable and defaults to
 * null when missing, and the serialized key is_primary maps to isPrimary.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HousingUnitSummary(
    val id: String,
    val blok: String? = null,
    val nomor: Int? = null,
    @SerialName("is_primary") val isPrimary: Boolean? = null,
    val lat: Double? = null,
    val lng: Double? = null,
)
