/*
 * Holds the state of a resident complaint screen, both the user's own complaints and a form for
 * sending a new one, and passes both calls through ResidentFeaturesUseCase. Each field setter
 * copies one value into a single immutable State, which the UI observes through a StateFlow. load
 * fetches the list and records a loading flag and any error. submit checks lengths locally, sends
 * a trimmed request, then on success resets the form and calls load so the list is fetched again.
 */
package id.telnovio.mobile.presentation.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import id.telnovio.core.domain.usecase.ResidentFeaturesUseCase
import id.telnovio.core.model.PengaduanItem
import id.telnovio.core.model.SubmitPengaduanRequest
import id.telnovio.core.network.ApiException
import id.telnovio.mobile.presentation.toUserMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PengaduanViewModel @Inject constructor(
    private val features: ResidentFeaturesUseCase
) : ViewModel() {

    /**
     * The defaults are the blank form, and submit restores exactly these values after a successful
     * send.
     */
    data class State(
        val items: List<PengaduanItem> = emptyList(),
        val kategori: String = "keluhan",
        val judul: String = "",
        val isi: String = "",
        val noWa: String = "",
        val isAnonym: Boolean = false,
        val isLoading: Boolean = false,
        val isSubmitting: Boolean = false,
        val error: String? = null,
        val message: String? = null
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    fun onKategori(v: String) = _state.update { it.copy(kategori = v) }
    fun onJudul(v: String) = _state.update { it.copy(judul = v) }
    fun onIsi(v: String) = _state.update { it.copy(isi = v) }
    fun onNoWa(v: String) = _state.update { it.copy(noWa = v) }
    fun onAnonim(v: Boolean) = _state.update { it.copy(isAnonym = v) }

    fun load() {
        viewModelScope.launch {
            // The message stays, so a sent complaint's confirmation shows beside the reloaded list.
            _state.update { it.copy(isLoading = true, error = null) }
            // A failure from myPengaduan() empties the list and shows its error.
            val result = runCatching { features.myPengaduan() }
            _state.update { it.copy(isLoading = false, items = result.getOrDefault(emptyList()), error = result.exceptionOrNull()?.toUserMessage()) }
        }
    }

    fun submit() {
        // The request is built from this snapshot, so edits made while the coroutine runs are not
        // sent.
        val s = _state.value
        // Lengths are counted after trimming, e.g. a judul of " ab " becomes "ab" with 2
        // characters and is rejected without any network call.
        if (s.judul.trim().length < 3 || s.isi.trim().length < 10) {
            _state.update { it.copy(error = "Judul min. 3 karakter, isi min. 10 karakter.") }
            return
        }
        viewModelScope.launch {
            _state.update { it.copy(isSubmitting = true, error = null, message = null) }
            runCatching {
                features.submitPengaduan(
                    SubmitPengaduanRequest(
                        s.judul.trim(),
                        s.isi.trim(),
                        s.kategori,
                        s.isAnonym,
                        s.noWa.trim().ifBlank { null }
                    )
                )
            }.onSuccess { message ->
                _state.update {
                    // The form is cleared and the returned message stored, and the load called
                    // next leaves that message in place.
                    it.copy(
                        isSubmitting = false,
                        judul = "",
                        isi = "",
                        noWa = "",
                        isAnonym = false,
                        kategori = "keluhan",
                        message = message,
                        error = null
                    )
                }
                load()
            }.onFailure { e ->
                _state.update {
                    // Only an Unauthorized failure gets a fixed sign-in prompt, and the form
                    // fields are kept so the user can retry.
                    it.copy(
                        isSubmitting = false,
                        error = if (e is ApiException.Unauthorized) {
                            "Tidak dapat mengirim. Silakan masuk ulang, lalu coba lagi."
                        } else {
                            e.toUserMessage()
                        }
                    )
                }
            }
        }
    }
}
