/*
 * Holds the app shell's session state in one immutable UI state that screens observe and change
 * only through these methods. On creation it runs bootstrap, which loads user, tenants and the
 * stored tenant slug behind a minimum splash time. Sign-in callbacks and magic-link URLs that
 * arrive during bootstrap are parked in pending fields and replayed by flushPendingAuth once
 * bootstrap clears its flag. A debug-only demo preview fakes a signed-in session, and a flag keeps
 * bootstrap and the auth stream from undoing it.
 */
package id.telnovio.mobile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import id.telnovio.core.domain.usecase.BootstrapUseCase
import id.telnovio.core.domain.usecase.CompleteSignInUseCase
import id.telnovio.core.domain.usecase.ExchangeMagicLinkVerifyUseCase
import id.telnovio.core.domain.usecase.LogoutUseCase
import id.telnovio.core.domain.usecase.ObserveAuthUseCase
import id.telnovio.core.domain.usecase.SelectTenantUseCase
import id.telnovio.core.local.SecureTokenStore
import id.telnovio.core.model.Tenant
import id.telnovio.core.model.TenantTheme
import id.telnovio.core.model.UserProfile
import id.telnovio.core.network.AuthTokenProvider
import id.telnovio.core.network.TenantHeaderProvider
import id.telnovio.core.repository.SignInResult
import id.telnovio.mobile.BuildConfig
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AppViewModel @Inject constructor(
    private val bootstrapUseCase: BootstrapUseCase,
    private val selectTenantUseCase: SelectTenantUseCase,
    private val completeSignInUseCase: CompleteSignInUseCase,
    private val exchangeMagicLinkVerifyUseCase: ExchangeMagicLinkVerifyUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val tenantHeaderProvider: TenantHeaderProvider,
    private val authTokenProvider: AuthTokenProvider,
    private val tokenStore: SecureTokenStore,
    observeAuthUseCase: ObserveAuthUseCase,
) : ViewModel() {

    /**
     * Every change goes through update with copy, so concurrent coroutines each apply their change
     * to the latest state rather than a stale snapshot.
     */
    private val _uiState = MutableStateFlow(AppUiState())
    val uiState: StateFlow<AppUiState> = _uiState.asStateFlow()

    /**
     * Set only while isBootstrapping is true; a later callback in that window overwrites an
     * earlier one, so only the latest is replayed.
     */
    private var pendingAuthToken: String? = null
    private var pendingAuthError: String? = null
    private var pendingVerifyUrl: String? = null

    /**
     * Started eagerly with false, so the collector in init sees false at once; that first value
     * finds the state already signed out.
     */
    val isAuthenticated: StateFlow<Boolean> = observeAuthUseCase().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false,
    )

    /**
     * No replay, so a route emitted before any collector subscribes is dropped; the single buffer
     * slot lets one emission proceed without waiting on a slow collector.
     */
    private val _demoRoute = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val demoRoute: SharedFlow<String> = _demoRoute.asSharedFlow()

    /**
     * Once set it is never reset here, so every later bootstrap result is replaced by the demo
     * session.
     */
    private var demoPreviewActive = false

    init {
        bootstrap()
        viewModelScope.launch {
            // Only a signed-out signal is mirrored; signing in reaches the UI state through
            // applySignInResult instead.
            isAuthenticated.collect { loggedIn ->
                // The demo preview has no stored session; keep its signed-in state.
                if (!loggedIn && !demoPreviewActive) {
                    _uiState.update { it.copy(isAuthenticated = false, currentUser = null) }
                }
            }
        }
    }

    /**
     * Debug-only: show the app signed in as a demo user and optionally emit a route to open.
     */
    fun enableDemoPreview(route: String? = null) {
        // Release builds ignore the call entirely.
        if (!BuildConfig.DEBUG) return
        demoPreviewActive = true
        val tenant = Tenant(
            id = "demo-tenant",
            slug = "gp2",
            name = "Golden Park 2",
            type = null,
            city = "Tangerang Selatan",
            province = "Banten",
            location = "Tangerang Selatan, Banten",
            theme = TenantTheme(
                preset = "pasar",
                primaryColor = "#1D3D3A",
                accentColor = "#8DC63F",
            ),
        )
        viewModelScope.launch {
            // Clears stored and in-memory tokens so no real session leaks into the demo; a failure
            // to clear is ignored.
            runCatching { tokenStore.clearTokens() }
            authTokenProvider.setAccessToken(null)
            tenantHeaderProvider.setTenantSlug(tenant.slug)
            _uiState.update {
                it.copy(
                    isBootstrapping = false,
                    isAuthenticated = true,
                    currentUser = UserProfile(
                        id = "demo-user",
                        email = "warga.demo@gp2.test",
                        name = "Warga Demo",
                        role = "warga",
                    ),
                    activeTenant = tenant,
                    tenantSlugInput = tenant.slug,
                    infoMessage = null,
                    errorMessage = null,
                )
            }
            // Runs after the state update, and its result and failure are both discarded; the demo
            // tenant is already shown.
            runCatching { selectTenantUseCase(tenant.slug) }
            // Normalises the route, for example " /Home/ " becomes "home"; a blank result emits
            // nothing.
            route?.trim()?.lowercase(Locale.ROOT)?.trim('/')?.takeIf { it.isNotBlank() }?.let { r ->
                _demoRoute.emit(r)
            }
        }
    }

    fun bootstrap() {
        viewModelScope.launch {
            _uiState.update { it.copy(isBootstrapping = true, errorMessage = null) }
            val splashStart = System.currentTimeMillis()
            val bootstrapResult = runCatching { bootstrapUseCase() }
            // Branded splash for at least ~1.6s.
            val elapsed = System.currentTimeMillis() - splashStart
            // Example: if bootstrap took 400 ms the code waits 1200 ms more; if it took 2000 ms it
            // does not wait.
            if (elapsed < MIN_SPLASH_MS) delay(MIN_SPLASH_MS - elapsed)
            bootstrapResult
                .onSuccess { result ->
                    if (demoPreviewActive) {
                        enableDemoPreview()
                        return@onSuccess
                    }
                    // Null when no slug is stored or no listed tenant matches it.
                    val tenant = result.tenants.find { it.slug == result.tenantSlug }
                    _uiState.update {
                        it.copy(
                            isBootstrapping = false,
                            isAuthenticated = result.currentUser != null,
                            currentUser = result.currentUser,
                            tenants = result.tenants,
                            activeTenant = tenant,
                            tenantSlugInput = result.tenantSlug ?: "",
                        )
                    }
                    // Must run after isBootstrapping is set false, otherwise the replayed
                    // callbacks would be parked again.
                    flushPendingAuth()
                }
                .onFailure { error ->
                    if (demoPreviewActive) {
                        enableDemoPreview()
                        return@onFailure
                    }
                    _uiState.update {
                        it.copy(
                            isBootstrapping = false,
                            errorMessage = error.toUserMessage(),
                        )
                    }
                    // Pending callbacks are replayed even when bootstrap failed.
                    flushPendingAuth()
                }
        }
    }

    fun onTenantSlugChange(value: String) {
        _uiState.update { it.copy(tenantSlugInput = value) }
    }

    fun resolveTenant() {
        val slug = _uiState.value.tenantSlugInput.trim()
        // Checked after trimming, so " a " is rejected and "gp2" passes; the check runs before any
        // coroutine starts.
        if (slug.length < 2) {
            _uiState.update { it.copy(errorMessage = "Masukkan slug komunitas (contoh: gp2).") }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(errorMessage = null, infoMessage = null) }
            runCatching { selectTenantUseCase(slug) }
                .onSuccess { tenant ->
                    _uiState.update {
                        it.copy(
                            activeTenant = tenant,
                            tenantSlugInput = tenant.slug,
                            infoMessage = "Komunitas ${tenant.name} dipilih.",
                        )
                    }
                }
                .onFailure { error ->
                    _uiState.update { it.copy(errorMessage = error.toUserMessage()) }
                }
        }
    }

    /**
     * A non-blank error message wins over the token when applied.
     */
    fun handleAuthCallback(token: String?, errorMessage: String?) {
        if (_uiState.value.isBootstrapping) {
            pendingAuthToken = token
            pendingAuthError = errorMessage
            return
        }
        applyAuthCallback(token, errorMessage)
    }

    /** Exchanges a magic-link verify URL for a sign-in; deferred while bootstrapping. */
    fun handleMagicLinkVerify(verifyUrl: String) {
        if (_uiState.value.isBootstrapping) {
            pendingVerifyUrl = verifyUrl
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(errorMessage = null, infoMessage = "Memverifikasi tautan login…") }
            runCatching { exchangeMagicLinkVerifyUseCase(verifyUrl) }
                .onSuccess { applySignInResult(it) }
                .onFailure { error ->
                    _uiState.update { it.copy(infoMessage = null, errorMessage = error.toUserMessage()) }
                }
        }
    }

    /**
     * A pending verify URL takes precedence and returns early, leaving any pending token and error
     * untouched.
     */
    private fun flushPendingAuth() {
        val verifyUrl = pendingVerifyUrl
        pendingVerifyUrl = null
        if (!verifyUrl.isNullOrBlank()) {
            handleMagicLinkVerify(verifyUrl)
            return
        }
        val token = pendingAuthToken
        val error = pendingAuthError
        pendingAuthToken = null
        pendingAuthError = null
        // Nothing happens when both are null, the normal case when no callback came during
        // bootstrap.
        if (token != null || error != null) {
            applyAuthCallback(token, error)
        }
    }

    /**
     * Blank strings count as absent: a blank error is ignored, and a blank or null token sets the
     * missing-token message.
     */
    private fun applyAuthCallback(token: String?, errorMessage: String?) {
        if (!errorMessage.isNullOrBlank()) {
            _uiState.update { it.copy(errorMessage = errorMessage) }
            return
        }
        if (token.isNullOrBlank()) {
            _uiState.update { it.copy(errorMessage = "Token login tidak ditemukan.") }
            return
        }
        viewModelScope.launch {
            runCatching { completeSignInUseCase(token) }
                .onSuccess { applySignInResult(it) }
                .onFailure { error ->
                    _uiState.update { it.copy(errorMessage = error.toUserMessage()) }
                }
        }
    }

    /**
     * A result without a tenant keeps the current active tenant and slug input.
     */
    private fun applySignInResult(result: SignInResult) {
        val tenant = result.tenant
        _uiState.update {
            it.copy(
                isAuthenticated = true,
                currentUser = result.user,
                activeTenant = tenant ?: it.activeTenant,
                tenantSlugInput = tenant?.slug ?: it.tenantSlugInput,
                infoMessage = "Login berhasil. Selamat datang, ${result.user.displayName}.",
                errorMessage = null,
            )
        }
    }

    fun signOut() {
        viewModelScope.launch {
            // The UI state is updated only after logout returns; an exception thrown here skips
            // the update.
            logoutUseCase()
            _uiState.update {
                it.copy(
                    isAuthenticated = false,
                    currentUser = null,
                    infoMessage = "Anda telah keluar.",
                )
            }
        }
    }

    fun clearMessages() {
        _uiState.update { it.copy(errorMessage = null, infoMessage = null) }
    }

    companion object {
        /**
         * Lower bound on splash time in milliseconds, measured from the start of bootstrap.
         */
        private const val MIN_SPLASH_MS = 1600L
    }
}
