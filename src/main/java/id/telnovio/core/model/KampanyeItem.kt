/*
 * Holds one kotlinx.serialization record in which only id and judul are required; every other
 * field falls back to its default when missing from the input.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fotoUrl property is read from and written to the serialized key foto_url rather than its
 * Kotlin name.
 */
@Serializable
data class KampanyeItem(
    val id: String,
    val judul: String,
    val deskripsi: String? = null,
    val target: Int = 0,
    val terkumpul: Int = 0,
    val progress: Int? = null,
    val status: String? = null,
    @SerialName("foto_url") val fotoUrl: String? = null,
    val deadline: String? = null,
)
