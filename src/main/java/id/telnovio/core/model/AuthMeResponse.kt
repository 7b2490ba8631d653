/*
 * Decoded response holding a success flag and user profile, each null when absent.
 */
package id.telnovio.core.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthMeResponse(
    val success: Boolean? = null,
    val data: UserProfile? = null,
)
