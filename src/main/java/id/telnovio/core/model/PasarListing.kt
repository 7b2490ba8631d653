/*
 * A listing record decoded from JSON with kotlinx.serialization; only id and judul must be
 * present, and every other field falls back to null when its key is missing.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName binds the snake_case JSON keys to camelCase properties, so renaming a property leaves
 * its JSON key unchanged.
 */
@Serializable
data class PasarListing(
    val id: String,
    val kategori: String? = null,
    val subkategori: String? = null,
    val judul: String,
    val deskripsi: String? = null,
    val harga: Int? = null,
    @SerialName("label_harga") val labelHarga: String? = null,
    @SerialName("harga_tampil") val hargaTampil: String? = null,
    val status: String? = null,
    @SerialName("cover_url") val coverUrl: String? = null,
    @SerialName("no_wa") val noWa: String? = null,
    @SerialName("created_at") val createdAt: String? = null
)
