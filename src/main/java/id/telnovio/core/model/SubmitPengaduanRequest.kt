/*
 * Defines a serializable request body whose JSON keys is_anonym and no_wa map to camelCase
 * properties.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only judul and isi are required; the other three fields take defaults.
 */
@Serializable
data class SubmitPengaduanRequest(
    val judul: String,
    val isi: String,
    val kategori: String = "keluhan",
    @SerialName("is_anonym") val isAnonym: Boolean = false,
    @SerialName("no_wa") val noWa: String? = null
)
