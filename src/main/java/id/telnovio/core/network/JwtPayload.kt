/*
 * Extracts subject and tenant claims from a JWT's middle segment, decoded as unpadded URL-safe
 * Base64 JSON, without checking its signature. Any decoding or parsing failure returns null.
 */
package id.telnovio.core.network

import android.util.Base64

import org.json.JSONObject

data class JwtPayload(
    val subject: String? = null,
    val tenantId: String? = null,
    val tenantSlug: String? = null
)

fun parseJwtPayload(token: String): JwtPayload? {
    return try {
        val parts = token.split(".")
        // A token without a dot yields null.
        if (parts.size < 2) return null
        val payloadJson = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val json = String(payloadJson, Charsets.UTF_8)
        val root = JSONObject(json)
        // Each tenant claim accepts a camelCase or snake_case key, trying camelCase first; missing
        // or blank values become null.
        JwtPayload(
            subject = root.optString("sub").takeIf { it.isNotBlank() },
            tenantId = root.optString("tenantId").takeIf { it.isNotBlank() }
                ?: root.optString("tenant_id").takeIf { it.isNotBlank() },
            tenantSlug = root.optString("tenantSlug").takeIf { it.isNotBlank() }
                ?: root.optString("tenant_slug").takeIf { it.isNotBlank() }
        )
    } catch (_: Throwable) {
        null
    }
}
