/*
 * Returns AuthRepository's Google OAuth URL for a tenant slug as a plain, non-suspending call.
 */
package id.telnovio.core.domain.usecase

import id.telnovio.core.repository.AuthRepository
import javax.inject.Inject

class GoogleOAuthUrlUseCase @Inject constructor(
    private val authRepository: AuthRepository,
) {
    operator fun invoke(tenantSlug: String): String = authRepository.googleOAuthUrl(tenantSlug)
}
