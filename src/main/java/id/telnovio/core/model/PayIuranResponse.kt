/*
 * Models a serializable reply with an id and status, both defaulting to null when absent.
 */
package id.telnovio.core.model

import kotlinx.serialization.Serializable

@Serializable
data class PayIuranResponse(
    val id: String? = null,
    val status: String? = null,
)
