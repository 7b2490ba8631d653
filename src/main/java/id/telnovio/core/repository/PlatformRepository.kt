/*
 * Tracks the active tenant slug in both the header provider and user preferences, and serves
 * tenant data from the API backed by a local cache. initializeTenantContext should run before
 * tenant-scoped requests. fetchTenants refreshes the cache that observeCachedTenants streams.
 */
package id.telnovio.core.repository

import id.telnovio.core.local.TenantDao
import id.telnovio.core.local.UserPreferences
import id.telnovio.core.model.HealthResponse
import id.telnovio.core.model.Tenant
import id.telnovio.core.network.ApiConfiguration
import id.telnovio.core.network.ApiException
import id.telnovio.core.network.TelnoVioApiService
import id.telnovio.core.network.TenantHeaderProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class PlatformRepository @Inject constructor(
    private val api: TelnoVioApiService,
    private val tenantDao: TenantDao,
    private val tenantHeaderProvider: TenantHeaderProvider,
    private val userPreferences: UserPreferences,
    private val apiConfiguration: ApiConfiguration
) {
    suspend fun initializeTenantContext() {
        // A saved preference wins; the configured slug is used only when none is stored.
        tenantHeaderProvider.tenantSlug = userPreferences.tenantSlug.first() ?: apiConfiguration.tenantSlug
    }

    suspend fun setSelectedTenant(tenant: Tenant) {
        // The header is set before the suspending preference write, so requests made meanwhile
        // already carry the new slug.
        tenantHeaderProvider.tenantSlug = tenant.slug
        userPreferences.setTenantSlug(tenant.slug)
    }

    suspend fun resolveTenantSlug(slug: String): Tenant {
        val tenant = safeApiCall {
            // Surrounding whitespace is trimmed, so " abc " looks up "abc"; a null payload becomes
            // a 404 ServerError.
            api.getTenant(slug.trim()).data ?: throw ApiException.ServerError(404, "Komunitas tidak ditemukan.")
        }
        // Reached only after a successful lookup, so failures keep the current tenant.
        setSelectedTenant(tenant)
        return tenant
    }

    fun currentTenantSlug(): String = tenantHeaderProvider.getTenantSlugSync()

    suspend fun fetchHealth(): HealthResponse = safeApiCall { api.getHealth() }

    suspend fun fetchTenants(): List<Tenant> {
        return try {
            val tenants = api.getTenants().data
            // Clearing happens only after the fetch succeeded, so a failed request leaves the
            // previous cache intact.
            tenantDao.clearAll()
            tenantDao.insertAll(tenants.map { it.toEntity() })
            tenants
        } catch (exception: Exception) {
            // Fall back to the cached tenants; only fail when nothing is cached.
            val cachedTenants = tenantDao.getTenants().map { it.toModel() }
            if (cachedTenants.isNotEmpty()) return cachedTenants
            throw mapException(exception)
        }
    }

    /**
     * Reflects whatever fetchTenants last stored, mapped to models.
     */
    fun observeCachedTenants(): Flow<List<Tenant>> = tenantDao.observeTenants().map { entities ->
        entities.map { it.toModel() }
    }
}
