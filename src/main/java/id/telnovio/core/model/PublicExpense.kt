/*
 * Serializable expense record; only keterangan is required, nominal defaults to zero.
 */
package id.telnovio.core.model

import kotlinx.serialization.Serializable

@Serializable
data class PublicExpense(
    val keterangan: String,
    val nominal: Int = 0,
    val tanggal: String? = null,
    val judul: String? = null,
)
