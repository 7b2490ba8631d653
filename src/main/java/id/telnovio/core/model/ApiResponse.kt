/*
 * Generic response wrapper; success, data and message each default to null when absent from the
 * payload.
 */
package id.telnovio.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(
    val success: Boolean? = null,
    val data: T? = null,
    val message: String? = null,
)
