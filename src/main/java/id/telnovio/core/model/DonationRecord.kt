/*
 * Holds a donation's id, with status and nominal left null when absent.
 */
package id.telnovio.core.model

import kotlinx.serialization.Serializable

@Serializable
data class DonationRecord(
    val id: String,
    val status: String? = null,
    val nominal: Int? = null,
)
