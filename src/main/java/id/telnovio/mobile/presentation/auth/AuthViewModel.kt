/*
 * Drives the sign-in screen through one AuthUiState in a StateFlow, replaced by a copy on every
 * action. Both sign-in paths first need a non-blank tenant slug from the repository. The
 * magic-link request runs in a coroutine, while the Google URL is built synchronously and stays in
 * state until consumeGoogleUrl clears it.
 */
package id.telnovio.mobile.presentation.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import id.telnovio.core.domain.usecase.GoogleOAuthUrlUseCase
import id.telnovio.core.domain.usecase.RequestMagicLinkUseCase
import id.telnovio.core.repository.PlatformRepository
import id.telnovio.mobile.presentation.toUserMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val requestMagicLinkUseCase: RequestMagicLinkUseCase,
    private val googleOAuthUrlUseCase: GoogleOAuthUrlUseCase,
    private val platformRepository: PlatformRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(AuthUiState())
    val uiState: StateFlow<AuthUiState> = _uiState.asStateFlow()

    fun onEmailChange(value: String) {
        // Typing clears any error, so a validation message disappears once the user edits.
        _uiState.update { it.copy(email = value, error = null) }
    }

    fun requestMagicLink() {
        val email = _uiState.value.email.trim()
        // Minimal check: any trimmed text containing "@" passes, e.g. "a@"; blank input fails.
        if (!email.contains("@")) {
            _uiState.update { it.copy(error = "Masukkan email yang valid.") }
            return
        }
        // A null or blank tenant stops here before any coroutine is launched.
        val tenant = platformRepository.currentTenantSlug()
        if (tenant.isNullOrBlank()) {
            _uiState.update { it.copy(error = "Pilih komunitas dulu (slug tenant).") }
            return
        }
        viewModelScope.launch {
            // Busy flag is set and old feedback wiped before the call, so only this attempt's
            // outcome shows.
            _uiState.update { it.copy(isSubmitting = true, message = null, error = null) }
            // Thrown exceptions go to onFailure; a success result is stored as message text.
            runCatching {
                requestMagicLinkUseCase(email)
            }.onSuccess { message ->
                _uiState.update { it.copy(isSubmitting = false, message = message) }
            }.onFailure { error ->
                _uiState.update { it.copy(isSubmitting = false, error = error.toUserMessage()) }
            }
        }
    }

    fun prepareGoogleSignIn() {
        val tenant = platformRepository.currentTenantSlug()
        if (tenant.isNullOrBlank()) {
            _uiState.update { it.copy(error = "Pilih komunitas dulu (slug tenant).") }
            return
        }
        // Sets the URL and clears any earlier error in one update.
        _uiState.update { it.copy(googleUrl = googleOAuthUrlUseCase(tenant), error = null) }
    }

    fun consumeGoogleUrl() {
        // Until this runs, every state emission still carries the same URL.
        _uiState.update { it.copy(googleUrl = null) }
    }

    fun clearMessages() {
        // Email, busy flag and pending URL are left unchanged.
        _uiState.update { it.copy(message = null, error = null) }
    }
}
