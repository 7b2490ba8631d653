/*
 * Immutable sign-in screen state: typed email, busy flag, feedback texts, pending Google URL.
 */
package id.telnovio.mobile.presentation.auth

data class AuthUiState(
    val email: String = "",
    val isSubmitting: Boolean = false,
    val message: String? = null,
    val error: String? = null,
    val googleUrl: String? = null,
)
