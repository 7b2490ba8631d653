/*
 * Serializable reply whose three fields all default to null when missing from input.
 */
package id.telnovio.core.model

import kotlinx.serialization.Serializable

@Serializable
data class MessageResponse(
    val success: Boolean? = null,
    val message: String? = null,
    val error: String? = null,
)
