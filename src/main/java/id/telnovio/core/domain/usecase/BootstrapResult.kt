package id.telnovio.core.domain.usecase

import id.telnovio.core.model.HealthResponse
import id.telnovio.core.model.Tenant
import id.telnovio.core.model.UserProfile

/**
 * Restored session plus fetched health/tenants.
 */
data class BootstrapResult(
    val health: HealthResponse?,
    val tenants: List<Tenant>,
    val currentUser: UserProfile?,
    val tenantSlug: String?,
)
