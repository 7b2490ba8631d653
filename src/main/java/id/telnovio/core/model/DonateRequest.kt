/*
 * Describes a donation as JSON: a required nominal plus optional fields, some under snake_case
 * keys.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, absent fields take their defaults, so metode falls back to qris.
 */
@Serializable
data class DonateRequest(
    val nominal: Int,
    @SerialName("kampanye_id") val kampanyeId: String? = null,
    val metode: String = "qris",
    @SerialName("donatur_nama") val donaturNama: String? = null,
    @SerialName("is_anonym") val isAnonym: Boolean? = false,
    @SerialName("bukti_url") val buktiUrl: String? = null,
)
