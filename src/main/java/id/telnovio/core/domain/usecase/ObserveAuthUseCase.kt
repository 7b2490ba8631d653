/*
 * Exposes AuthRepository's isAuthenticated Flow of signed-in state as is, with no mapping or
 * filtering.
 */
package id.telnovio.core.domain.usecase

import id.telnovio.core.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ObserveAuthUseCase @Inject constructor(
    private val authRepository: AuthRepository,
) {
    operator fun invoke(): Flow<Boolean> = authRepository.isAuthenticated
}
