/*
 * Models one complaint record for kotlinx.serialization, with every field but id optional and null
 * by default, and derives display labels from its category and status codes.
 */
package id.telnovio.core.model

import kotlinx.serialization.Serializable

@Serializable
data class PengaduanItem(
    val id: String,
    val category: String? = null,
    val title: String? = null,
    val content: String? = null,
    val isAnonymous: Boolean? = null,
    val status: String? = null,
    val response: String? = null,
    val respondedAt: String? = null,
    val createdAt: String? = null,
    val senderName: String? = null,
    val phone: String? = null,
) {
    /**
     * Unknown codes pass through unchanged; a null category becomes "Pengaduan".
     */
    val categoryLabel: String
        get() = when (category) {
            "keluhan"    -> "Keluhan"
            "saran"      -> "Saran"
            "pertanyaan" -> "Pertanyaan"
            else         -> category ?: "Pengaduan"
        }

    /**
     * Likewise for status, except a null status shows a dash.
     */
    val statusLabel: String
        get() = when (status) {
            "baru"      -> "Baru"
            "dibaca"    -> "Dibaca"
            "diproses"  -> "Diproses"
            "selesai"   -> "Selesai"
            else        -> status ?: "—"
        }
}
