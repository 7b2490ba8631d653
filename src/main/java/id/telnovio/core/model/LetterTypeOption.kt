/*
 * Serializable pair of a letter type's key and its display label.
 */
package id.telnovio.core.model

import kotlinx.serialization.Serializable

@Serializable
data class LetterTypeOption(
    val key: String,
    val label: String,
)
