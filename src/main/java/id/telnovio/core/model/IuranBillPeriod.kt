/*
 * Serializable bill-period record; every field defaults to null, so decoding tolerates missing
 * keys.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The jatuhTempo property uses the serialized key jatuh_tempo.
 */
@Serializable
data class IuranBillPeriod(
    val id: String? = null,
    val bulan: Int? = null,
    val tahun: Int? = null,
    val nominal: Int? = null,
    @SerialName("jatuh_tempo") val jatuhTempo: String? = null
)
