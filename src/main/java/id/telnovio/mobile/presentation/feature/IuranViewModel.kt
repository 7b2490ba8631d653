/*
 * Keeps the resident's iuran bills and payment feedback in one State flow for the UI to collect,
 * and records payments through ResidentFeaturesUseCase. load fetches the bills; pay submits a
 * PayIuranRequest and, on success, calls load so the list is refreshed. Failures are turned into
 * text by toUserMessage.
 */
package id.telnovio.mobile.presentation.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import id.telnovio.core.domain.usecase.ResidentFeaturesUseCase
import id.telnovio.core.model.IuranBill
import id.telnovio.core.model.PayIuranRequest
import id.telnovio.core.model.PaymentMethod
import id.telnovio.mobile.presentation.toUserMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class IuranViewModel @Inject constructor(
    private val features: ResidentFeaturesUseCase,
) : ViewModel() {

    data class State(
        val bills: List<IuranBill> = emptyList(),
        val isLoading: Boolean = false,
        val error: String? = null,
        val message: String? = null,
    )

    /**
     * Every change goes through update with copy, so load and pay, running in separate coroutines,
     * change only the fields they name.
     */
    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    fun load() {
        viewModelScope.launch {
            // Only error is cleared here, so the message set by pay stays visible through the
            // reload that follows a payment.
            _state.update { it.copy(isLoading = true, error = null) }
            runCatching { features.iuranBills() }
                .onSuccess { bills ->
                    _state.update { it.copy(bills = bills, isLoading = false) }
                }
                .onFailure { e ->
                    val detail = e.toUserMessage()
                    // A missing house unit is shown as an informational message, not as an error.
                    val needsUnit = detail.contains("unit rumah", ignoreCase = true)
                    // On failure the list is emptied. At most one of error and message is
                    // non-null: a "unit rumah" failure sets only message, and any other failure
                    // sets only error.
                    _state.update {
                        it.copy(
                            bills = emptyList(),
                            isLoading = false,
                            error = if (needsUnit) null else detail,
                            message = if (needsUnit) {
                                "Belum ada unit rumah terhubung. Hubungi pengurus untuk menautkan rumah Anda."
                            } else null,
                        )
                    }
                }
        }
    }

    fun pay(bill: IuranBill, metode: PaymentMethod = PaymentMethod.TRANSFER) {
        viewModelScope.launch {
            // Feedback from any earlier action is cleared before the request is sent.
            _state.update { it.copy(error = null, message = null) }
            runCatching {
                features.payIuran(
                    PayIuranRequest(
                        bill.id,
                        bill.periode?.nominal,
                        metode.apiValue,
                    ),
                )
            }
                .onSuccess {
                    _state.update { it.copy(message = "Pembayaran dicatat.") }
                    // If this reload fails, its failure branch replaces this success message.
                    load()
                }
                .onFailure { e -> _state.update { it.copy(error = e.toUserMessage()) } }
        }
    }
}
