/*
 * Describes where the API lives: a base URL, an optional tenant slug and a set of central host
 * names. fromEnvironment builds one from environment variables, with fallbacks, and googleOAuthUrl
 * turns the base URL into a Google sign-in link.
 */
package id.telnovio.core.network

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

data class ApiConfiguration(
    val baseUrl: String,
    val tenantSlug: String? = null,
    val centralDomains: Set<String> = DEFAULT_CENTRAL_DOMAINS
) {
    companion object {
        const val PRODUCTION_API_URL = "https://api.neighborhood.example"
        const val DEFAULT_TENANT_SLUG = "gp2"

        val DEFAULT_CENTRAL_DOMAINS = setOf(
            "app.neighborhood.example",
            "neighborhood.example",
            "www.neighborhood.example",
            "neighborhood-id.example",
            "www.neighborhood-id.example",
            "localhost",
            "neighborhood-test.example"
        )

        fun fromEnvironment(
            apiUrl: String? = System.getenv("TELNOVIO_API_URL"),
            tenantSlug: String? = System.getenv("TELNOVIO_TENANT_SLUG")
        ): ApiConfiguration {
            // A null or blank URL falls back to production; a non-blank one is kept as given,
            // untrimmed.
            val url = apiUrl?.takeIf { it.isNotBlank() } ?: PRODUCTION_API_URL
            // Trimming first turns "  " into null and " abc " into "abc".
            val slug = tenantSlug?.trim()?.takeIf { it.isNotEmpty() }
            return ApiConfiguration(baseUrl = url, tenantSlug = slug)
        }
    }

    fun googleOAuthUrl(tenantSlug: String): String {
        // Stripping trailing slashes keeps "host/" plus "/api" from becoming "host//api".
        val base = baseUrl.trimEnd('/')
        val returnTo = URLEncoder.encode(
            "https://app.neighborhood.example/mobile/auth/callback",
            StandardCharsets.UTF_8.toString()
        )
        val tenant = URLEncoder.encode(tenantSlug, StandardCharsets.UTF_8.toString())
        return "$base/api/auth/google?tenant=$tenant&return_to=$returnTo"
    }
}
