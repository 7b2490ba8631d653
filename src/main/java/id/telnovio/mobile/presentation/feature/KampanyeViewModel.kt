/*
 * Holds the state for a donation campaign screen: a campaign list fetched through
 * ResidentFeaturesUseCase, and a donation modal with an amount field. The UI reads state, load
 * fills items, and openDonate, onNominal and donate drive the modal. A successful donation closes
 * the modal and reloads the list, while a failure from either call becomes a user message in
 * error.
 */
package id.telnovio.mobile.presentation.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import id.telnovio.core.domain.usecase.ResidentFeaturesUseCase
import id.telnovio.core.model.DonateRequest
import id.telnovio.core.model.KampanyeItem
import id.telnovio.core.model.PaymentMethod
import id.telnovio.mobile.presentation.toUserMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class KampanyeViewModel @Inject constructor(
    private val features: ResidentFeaturesUseCase,
) : ViewModel() {

    data class State(
        val items: List<KampanyeItem> = emptyList(),
        val donateKampanyeId: String? = null,   // null = modal closed
        val nominal: String = "",
        val isLoading: Boolean = false,
        val isSubmitting: Boolean = false,
        val error: String? = null,
        val message: String? = null,
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    fun load() {
        viewModelScope.launch {
            // Clears any earlier error so a retry doesn't show a stale message.
            _state.update { it.copy(isLoading = true, error = null) }
            runCatching { features.kampanye() }
                .onSuccess { items -> _state.update { it.copy(isLoading = false, items = items) } }
                .onFailure { e -> _state.update { it.copy(isLoading = false, error = e.toUserMessage()) } }
        }
    }

    /**
     * Resets nominal so an amount typed for one campaign doesn't carry over to another.
     */
    fun openDonate(id: String) = _state.update { it.copy(donateKampanyeId = id, nominal = "") }
    fun closeDonate() = _state.update { it.copy(donateKampanyeId = null) }
    /**
     * Keeps only digits, so "1.000" becomes "1000" and donate can parse it with toIntOrNull.
     */
    fun onNominal(v: String) = _state.update { it.copy(nominal = v.filter(Char::isDigit)) }

    fun donate() {
        val s = _state.value
        // An empty or overflowing nominal gives null and then 0, which fails the check below. For
        // example, "999" is rejected and "1000" passes.
        val amount = s.nominal.toIntOrNull() ?: 0
        if (amount < 1000) { _state.update { it.copy(error = "Nominal minimum Rp1.000.") }; return }
        viewModelScope.launch {
            _state.update { it.copy(isSubmitting = true, error = null, message = null) }
            runCatching {
                features.donate(DonateRequest(amount, s.donateKampanyeId, PaymentMethod.QRIS.apiValue))
            }
                .onSuccess {
                    _state.update { it.copy(isSubmitting = false, donateKampanyeId = null, nominal = "",
                        message = "Donasi berhasil dicatat.") }
                    // Reloads so the list reflects the recorded donation.
                    load()
                }
                .onFailure { e -> _state.update { it.copy(isSubmitting = false, error = e.toUserMessage()) } }
        }
    }
}
