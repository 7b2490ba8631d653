/*
 * Holds the state of a letter-request form and the user's existing requests in one StateFlow. The
 * three field handlers write edits, load fetches types and requests, and submit validates the form
 * before sending it. A successful submit clears the text fields and reloads the list. Failures
 * from loading or submitting go into the shared error field rather than propagating.
 */
package id.telnovio.mobile.presentation.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import id.telnovio.core.domain.usecase.ResidentFeaturesUseCase
import id.telnovio.core.model.LetterRequest
import id.telnovio.core.model.LetterTypeOption
import id.telnovio.core.model.SubmitSuratRequest
import id.telnovio.mobile.presentation.toUserMessage
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class SuratViewModel @Inject constructor(private val features: ResidentFeaturesUseCase) : ViewModel() {
    /**
     * selectedType holds a type's key rather than its label. error and message stay null when
     * there is nothing to report.
     */
    data class State(val types: List<LetterTypeOption> = emptyList(), val letters: List<LetterRequest> = emptyList(), val selectedType: String = "", val atasNama: String = "", val keperluan: String = "", val isLoading: Boolean = false, val isSubmitting: Boolean = false, val error: String? = null, val message: String? = null)
    private val _state = MutableStateFlow(State()); val state = _state.asStateFlow()
    /**
     * Input is stored exactly as typed and is trimmed only in submit.
     */
    fun onType(value: String) { _state.update { it.copy(selectedType = value) } }; fun onAtasNama(value: String) { _state.update { it.copy(atasNama = value) } }; fun onKeperluan(value: String) { _state.update { it.copy(keperluan = value) } }
    /**
     * On a failure, types keep the last loaded list, letters become empty, and the first failure's
     * error shows. A blank selection falls back to the first type's key, or stays empty when no
     * types exist.
     */
    fun load() { viewModelScope.launch { _state.update { it.copy(isLoading = true, error = null) }; val typesResult = runCatching { features.suratTypes() }; val lettersResult = runCatching { features.mySurat() }; val types = typesResult.getOrDefault(_state.value.types); val letters = lettersResult.getOrDefault(emptyList()); val error = (typesResult.exceptionOrNull() ?: lettersResult.exceptionOrNull())?.toUserMessage(); _state.update { it.copy(isLoading = false, error = error, types = types, letters = letters, selectedType = it.selectedType.ifBlank { types.firstOrNull()?.key.orEmpty() }) } } }
    /**
     * The length checks use trimmed text, so " a " (1 character) fails the 2-character minimum.
     * These checks run before the type check, so short fields are reported even when no type is
     * chosen. The request is built from snapshot s, taken before launching.
     */
    fun submit() { val s = _state.value; if (s.atasNama.trim().length < 2 || s.keperluan.trim().length < 5) { _state.update { it.copy(error = "Atas nama min. 2 karakter, keperluan min. 5 karakter.") }; return }
        if (s.selectedType.isBlank()) { _state.update { it.copy(error = "Pilih jenis surat.") }; return }
        // On success, load() runs next and resets error but not message, so the confirmation stays
        // visible. On failure, the typed fields are kept.
        viewModelScope.launch { _state.update { it.copy(isSubmitting = true, error = null, message = null) }; runCatching { features.submitSurat(SubmitSuratRequest(s.selectedType, s.atasNama.trim(), s.keperluan.trim())) }.onSuccess { _state.update { st -> st.copy(atasNama = "", keperluan = "", isSubmitting = false, message = "Permohonan surat dikirim.") }; load() }.onFailure { e -> _state.update { it.copy(isSubmitting = false, error = e.toUserMessage()) } } }
    }
}
