package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Riwayat pengajuan surat — status pelacakan.
 */
@Serializable
data class LetterRequest(
    val id: String,
    @SerialName("letter_type") val letterType: String? = null,
    @SerialName("jenis_label") val jenisLabel: String? = null,
    @SerialName("on_behalf_of") val onBehalfOf: String? = null,
    val purpose: String? = null,
    val status: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
