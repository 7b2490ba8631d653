/*
 * Serializable unit record whose three fields become null when their keys are absent.
 */
package id.telnovio.core.model

import kotlinx.serialization.Serializable

@Serializable
data class IuranBillUnit(
    val id: String? = null,
    val blok: String? = null,
    val nomor: Int? = null
)
