package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and title are required; absent keys decode as null.
 */
@Serializable
data class AgendaEvent(
    val id: String,
    val title: String,
    val location: String? = null,
    @SerialName("start_at") val startAt: String? = null,
)
