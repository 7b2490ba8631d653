/*
 * Defines a serializable request body whose first two properties use snake_case JSON keys.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * jenisSurat, atasNama and keperluan are required; nik and alamat are nullable and default to
 * null.
 */
@Serializable
data class SubmitSuratRequest(
    @SerialName("jenis_surat") val jenisSurat: String,
    @SerialName("atas_nama") val atasNama: String,
    val keperluan: String,
    val nik: String? = null,
    val alamat: String? = null
)
