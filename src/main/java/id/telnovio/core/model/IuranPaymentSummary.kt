/*
 * Serializable payment summary where only id is required, and absent fields stay null.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The createdAt and created_at keys fill separate fields, which are never merged.
 */
@Serializable
data class IuranPaymentSummary(
    val id: String,
    val status: String? = null,
    val amount: Int? = null,
    val createdAt: String? = null,
    @SerialName("created_at") val createdAtSnake: String? = null,
)
