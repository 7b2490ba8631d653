/*
 * Serializable request carrying an email, encoded with the snake_case return_to name.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MagicLinkRequest(
    val email: String,
    @SerialName("return_to") val returnTo: String = "https://app.example/mobile/auth/callback",
)
