/*
 * Startup sequence: initialises tenant context before anything else, restores the session, fetches
 * health and tenants, then reads the current tenant slug into one BootstrapResult.
 */
package id.telnovio.core.domain.usecase

import id.telnovio.core.repository.AuthRepository
import id.telnovio.core.repository.PlatformRepository
import javax.inject.Inject

class BootstrapUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val platformRepository: PlatformRepository,
) {
    suspend operator fun invoke(): BootstrapResult {
        platformRepository.initializeTenantContext()
        val user = authRepository.restoreSession()
        // A failed health or tenant fetch becomes null or an empty list, so neither aborts
        // startup; errors from the two calls above still propagate.
        val health = runCatching { platformRepository.fetchHealth() }.getOrNull()
        val tenants = runCatching { platformRepository.fetchTenants() }.getOrElse { emptyList() }
        return BootstrapResult(
            health = health,
            tenants = tenants,
            currentUser = user,
            tenantSlug = platformRepository.currentTenantSlug(),
        )
    }
}
