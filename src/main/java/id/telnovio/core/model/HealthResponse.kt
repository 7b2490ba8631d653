/*
 * Serializable health-check reply in which only status is required, the other fields default to
 * null when absent, and the serialized key is_central maps to isCentral.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HealthResponse(
    val status: String,
    val service: String? = null,
    val tenant: String? = null,
    @SerialName("is_central") val isCentral: Boolean? = null,
)
