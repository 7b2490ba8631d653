package id.telnovio.mobile.presentation

import id.telnovio.core.model.Tenant
import id.telnovio.core.model.UserProfile

/**
 * The app-wide state: start-up, session, the chosen community and the Welcome screen's messages.
 */
data class AppUiState(
    val isBootstrapping: Boolean = true,
    val isAuthenticated: Boolean = false,
    val currentUser: UserProfile? = null,
    val tenants: List<Tenant> = emptyList(),
    val activeTenant: Tenant? = null,
    val tenantSlugInput: String = "",
    val infoMessage: String? = null,
    val errorMessage: String? = null,
)
