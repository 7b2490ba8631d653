/*
 * Holds one news item for kotlinx serialization, mapping the snake_case keys to camelCase
 * properties.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and title are required; every other field defaults to null, so decoding still succeeds
 * when those keys are missing.
 */
@Serializable
data class NewsArticle(
    val id: String,
    val title: String,
    val slug: String? = null,
    val content: String? = null,
    @SerialName("cover_url") val coverUrl: String? = null,
    val category: String? = null,
    @SerialName("is_published") val isPublished: Boolean? = null,
    @SerialName("is_pinned") val isPinned: Boolean? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
