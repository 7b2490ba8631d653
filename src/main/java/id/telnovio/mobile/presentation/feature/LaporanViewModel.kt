/*
 * Holds the cash-report screen's state in one StateFlow that the screen collects. load fetches the
 * summary and the expense list, then writes both in a single update.
 */
package id.telnovio.mobile.presentation.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import id.telnovio.core.domain.usecase.ResidentFeaturesUseCase
import id.telnovio.core.model.KasSummary
import id.telnovio.core.model.PublicExpense
import id.telnovio.mobile.presentation.toUserMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LaporanViewModel @Inject constructor(
    private val features: ResidentFeaturesUseCase,
) : ViewModel() {

    /**
     * The defaults give an empty report, so the screen can draw before the first load finishes.
     */
    data class State(
        val summary: KasSummary = KasSummary(),
        val expenses: List<PublicExpense> = emptyList(),
        val isLoading: Boolean = false,
        val error: String? = null,
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Both calls must succeed before the report is replaced; a failure keeps the last one.
     */
    fun load() {
        /**
         * Every call to load starts a new coroutine, so two quick calls can both run, and
         * whichever finishes last sets the state.
         */
        viewModelScope.launch {
            // Clears the previous error and marks loading before the calls start.
            _state.update { it.copy(isLoading = true, error = null) }
            // The two calls run one after the other, not in parallel. An exception from kasSummary
            // means publicExpenses is never called.
            runCatching { features.kasSummary() to features.publicExpenses() }
                .onSuccess { (summary, expenses) ->
                    _state.update { it.copy(summary = summary, expenses = expenses, isLoading = false) }
                }
                .onFailure { e -> _state.update { it.copy(isLoading = false, error = e.toUserMessage()) } }
        }
    }
}
