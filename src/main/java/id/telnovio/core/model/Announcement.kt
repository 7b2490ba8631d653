/*
 * Announcement record for kotlinx.serialization; id and title are required, other fields default
 * to null, and JSON key created_at fills createdAt.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Announcement(
    val id: String,
    val title: String,
    val content: String? = null,
    val target: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
)
