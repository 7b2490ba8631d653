/*
 * Logs out by delegating to AuthRepository.logout; its return type is inferred from that call.
 */
package id.telnovio.core.domain.usecase

import id.telnovio.core.repository.AuthRepository
import javax.inject.Inject

class LogoutUseCase @Inject constructor(
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke() = authRepository.logout()
}
