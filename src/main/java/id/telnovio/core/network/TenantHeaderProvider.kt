package id.telnovio.core.network

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The selected community's slug, sent as the [HEADER] request header on every API call.
 */
@Singleton
class TenantHeaderProvider @Inject constructor() {
    @Volatile
    var tenantSlug: String? = null

    suspend fun setTenantSlug(slug: String?) {
        tenantSlug = slug
    }

    /** The slug, or "" when none is selected; for code that runs outside a coroutine. */
    fun getTenantSlugSync(): String = tenantSlug.orEmpty()

    companion object {
        const val HEADER = "X-Tenant-Slug"
    }
}
