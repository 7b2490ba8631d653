/*
 * Serializable push-token payload; platform falls back to "android" when omitted, yet accepts
 * null.
 */
package id.telnovio.core.model

import kotlinx.serialization.Serializable

@Serializable
data class PushTokenRequest(val token: String, val platform: String? = "android")
