package id.telnovio.core.domain.usecase

import id.telnovio.core.repository.AuthRepository
import javax.inject.Inject

class RequestMagicLinkUseCase @Inject constructor(
    private val authRepository: AuthRepository,
) {
    /**
     * Email is not checked here; the repository trims it.
     */
    suspend operator fun invoke(email: String): String = authRepository.requestMagicLink(email)
}
