/*
 * Serializable request body; subcategoryId, labelHarga and noWa map to snake_case JSON keys, and
 * the three nullable fields default to null.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatePasarListingRequest(
    val judul: String,
    val deskripsi: String,
    val kategori: String,
    @SerialName("subcategory_id") val subcategoryId: String,
    val harga: Int? = null,
    @SerialName("label_harga") val labelHarga: String? = null,
    @SerialName("no_wa") val noWa: String? = null,
)
