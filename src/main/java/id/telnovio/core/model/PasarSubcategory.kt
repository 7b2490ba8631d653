/*
 * Serializable subcategory record; only id and nama are required, the rest default to null.
 */
package id.telnovio.core.model

import kotlinx.serialization.Serializable

@Serializable
data class PasarSubcategory(
    val id: String,
    val kategori: String? = null,
    val nama: String,
    val slug: String? = null,
    val urutan: Int? = null,
)
