package id.telnovio.core.network

/**
 * Each field is null when its claim is missing or blank.
 */
data class JwtPayload(
    val subject: String? = null,
    val tenantId: String? = null,
    val tenantSlug: String? = null
)
