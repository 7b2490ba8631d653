/*
 * Holds the screen's UI state in a single StateFlow that the UI observes while calling load() and
 * selectSegment(). load() fills the three lists from ResidentFeaturesUseCase and sets isLoading
 * and error around the fetch; selectSegment() only changes the segment index.
 */
package id.telnovio.mobile.presentation.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import id.telnovio.core.domain.usecase.ResidentFeaturesUseCase
import id.telnovio.core.model.AgendaEvent
import id.telnovio.core.model.Announcement
import id.telnovio.core.model.NewsArticle
import id.telnovio.mobile.presentation.toUserMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BeritaViewModel @Inject constructor(
    private val features: ResidentFeaturesUseCase,
) : ViewModel() {

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    fun selectSegment(index: Int) {
        // Stores the index exactly as given, with no range check against the lists.
        _state.update { it.copy(segment = index) }
    }

    fun load() {
        viewModelScope.launch {
            // Clears any earlier error and raises isLoading before the calls, so a retry starts
            // clean.
            _state.update { it.copy(isLoading = true, error = null) }
            runCatching {
                // The three calls run in order; if any throws, the Triple is never built, so the
                // earlier lists stay and only isLoading and error change.
                Triple(
                    features.berita(),
                    features.pengumuman(),
                    features.agenda(),
                )
            }.onSuccess { (berita, pengumuman, agenda) ->
                _state.update {
                    it.copy(
                        berita = berita,
                        pengumuman = pengumuman,
                        agenda = agenda,
                        isLoading = false,
                    )
                }
            }.onFailure { e ->
                _state.update { it.copy(isLoading = false, error = e.toUserMessage()) }
            }
        }
    }

    data class State(
        val segment: Int = 0,
        val berita: List<NewsArticle> = emptyList(),
        val pengumuman: List<Announcement> = emptyList(),
        val agenda: List<AgendaEvent> = emptyList(),
        val isLoading: Boolean = false,
        val error: String? = null,
    )
}
