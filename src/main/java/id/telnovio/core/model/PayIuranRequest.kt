/*
 * Serializable request body; only tagihanId is required, and every other field has a default.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * tagihanId and buktiUrl use snake_case JSON keys; a missing metode decodes as "transfer".
 */
@Serializable
data class PayIuranRequest(
    @SerialName("tagihan_id") val tagihanId: String,
    val nominal: Int? = null,
    val metode: String = "transfer",
    val catatan: String? = null,
    @SerialName("bukti_url") val buktiUrl: String? = null,
)
