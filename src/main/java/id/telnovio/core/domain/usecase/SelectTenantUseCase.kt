/*
 * Resolves a chosen tenant slug through PlatformRepository.resolveTenantSlug; nothing else happens
 * here, and the slug is passed unchanged.
 */
package id.telnovio.core.domain.usecase

import id.telnovio.core.repository.PlatformRepository
import javax.inject.Inject

class SelectTenantUseCase @Inject constructor(
    private val platformRepository: PlatformRepository,
) {
    /**
     * Returns whatever resolveTenantSlug returns.
     */
    suspend operator fun invoke(slug: String) = platformRepository.resolveTenantSlug(slug)
}
