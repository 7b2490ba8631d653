/*
 * Completes sign-in with a token by handing it straight to AuthRepository.completeSignIn and
 * returning that SignInResult unchanged.
 */
package id.telnovio.core.domain.usecase

import id.telnovio.core.repository.AuthRepository
import id.telnovio.core.repository.SignInResult
import javax.inject.Inject

class CompleteSignInUseCase @Inject constructor(
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(token: String): SignInResult = authRepository.completeSignIn(token)
}
