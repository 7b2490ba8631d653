/*
 * Exchanges a magic-link verify URL for a SignInResult by delegating to AuthRepository.
 */
package id.telnovio.core.domain.usecase

import id.telnovio.core.network.ApiException
import id.telnovio.core.repository.AuthRepository
import id.telnovio.core.repository.SignInResult
import javax.inject.Inject
import kotlin.jvm.Throws

class ExchangeMagicLinkVerifyUseCase @Inject constructor(
    private val authRepository: AuthRepository,
) {
    /**
     * Declares ServerError for Java callers only; Kotlin never forces callers to catch it.
     */
    @Throws(ApiException.ServerError::class)
    suspend operator fun invoke(verifyUrl: String): SignInResult =
        authRepository.exchangeMagicLinkVerify(verifyUrl)
}
