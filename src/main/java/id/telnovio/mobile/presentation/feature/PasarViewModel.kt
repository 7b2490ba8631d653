/*
 * Runs a marketplace screen: it loads listings, holds a create form, and submits a new listing,
 * all through one immutable State in a MutableStateFlow. Each input handler swaps in a copied
 * State via update. load and loadSubcategories run backend calls in viewModelScope and write
 * either the result or a user message back into that same state. Opening the form or changing
 * kategori reloads subcategories, and a successful create clears the form and calls load to
 * refresh the list.
 */
package id.telnovio.mobile.presentation.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import id.telnovio.core.domain.usecase.ResidentFeaturesUseCase
import id.telnovio.core.model.CreatePasarListingRequest
import id.telnovio.core.model.PasarListing
import id.telnovio.core.model.PasarSubcategory
import id.telnovio.mobile.presentation.toUserMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PasarViewModel @Inject constructor(
    private val features: ResidentFeaturesUseCase,
) : ViewModel() {

    /**
     * Holds the whole screen state. Form fields stay as raw typed strings, and harga is only
     * parsed into a number when the listing is submitted.
     */
    data class State(
        val listings: List<PasarListing> = emptyList(),
        val subcategories: List<PasarSubcategory> = emptyList(),
        val kategori: String = "preloved",
        val subcategoryId: String = "",
        val judul: String = "",
        val deskripsi: String = "",
        val harga: String = "",
        val noWa: String = "",
        val showCreate: Boolean = false,
        val isLoading: Boolean = false,
        val isSubmitting: Boolean = false,
        val error: String? = null,
        val message: String? = null,
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Clears any old error before fetching. On failure the listings from the previous load stay
     * visible and only the error is set.
     */
    fun load() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }
            runCatching { features.pasarListings() }
                .onSuccess { list -> _state.update { it.copy(listings = list, isLoading = false) } }
                .onFailure { e -> _state.update { it.copy(isLoading = false, error = e.toUserMessage()) } }
        }
    }

    fun openCreate() {
        _state.update { it.copy(showCreate = true) }
        // Reads kategori from the state after showCreate is set, so the first open uses the
        // default "preloved".
        loadSubcategories(_state.value.kategori)
    }
    fun closeCreate() = _state.update { it.copy(showCreate = false) }
    fun onKategori(v: String) {
        // Clear the selection first so the reload below picks a subcategory from the new kategori,
        // not one from the old.
        _state.update { it.copy(kategori = v, subcategoryId = "") }
        loadSubcategories(v)
    }
    fun onSubcategory(v: String) = _state.update { it.copy(subcategoryId = v) }
    fun onJudul(v: String) = _state.update { it.copy(judul = v) }
    fun onDeskripsi(v: String) = _state.update { it.copy(deskripsi = v) }
    /**
     * Keeps only digits, so "Rp 15.000" becomes "15000". In create, toIntOrNull turns an empty
     * value, or one past the Int range, into null.
     */
    fun onHarga(v: String) = _state.update { it.copy(harga = v.filter(Char::isDigit)) }
    fun onNoWa(v: String) = _state.update { it.copy(noWa = v) }

    private fun loadSubcategories(kategori: String) {
        viewModelScope.launch {
            runCatching { features.pasarSubcategories(kategori) }
                .onSuccess { list ->
                    _state.update {
                        // Keep a subcategory the user already chose; otherwise preselect the first
                        // one returned, or "" when the list is empty. If the call fails, the
                        // subcategories and selection stay as they were and the error shows.
                        it.copy(subcategories = list, subcategoryId = it.subcategoryId.ifBlank { list.firstOrNull()?.id ?: "" })
                    }
                }
                .onFailure { e -> _state.update { it.copy(error = e.toUserMessage()) } }
        }
    }

    fun create() {
        // Takes a snapshot before launching. The request is built from this snapshot, so edits
        // made while the request is in flight are not sent.
        val s = _state.value
        // Lengths are counted after trimming, so "  ab " has length 2 and fails. noWa counts every
        // character, not just digits.
        if (s.judul.trim().length < 3 || s.deskripsi.trim().length < 10 || s.noWa.trim().length < 10) {
            _state.update { it.copy(error = "Judul min. 3, deskripsi min. 10, WhatsApp min. 10 digit.") }
            return
        }
        // subcategoryId stays blank if the subcategory list came back empty, the load failed, or
        // it has not finished yet.
        if (s.subcategoryId.isBlank()) {
            _state.update { it.copy(error = "Pilih subkategori.") }
            return
        }
        viewModelScope.launch {
            _state.update { it.copy(isSubmitting = true, error = null, message = null) }
            runCatching {
                // If this call throws, onFailure turns isSubmitting off and shows the message, and
                // the form keeps what was typed.
                features.createPasarListing(
                    CreatePasarListingRequest(
                        judul = s.judul.trim(),
                        deskripsi = s.deskripsi.trim(),
                        kategori = s.kategori,
                        subcategoryId = s.subcategoryId,
                        harga = s.harga.toIntOrNull(),
                        noWa = s.noWa.trim(),
                    ),
                )
            }
                .onSuccess {
                    // kategori and subcategoryId are not reset here, so the next form opens with
                    // the same selection.
                    _state.update {
                        it.copy(
                            showCreate = false,
                            judul = "",
                            deskripsi = "",
                            harga = "",
                            noWa = "",
                            isSubmitting = false,
                            message = "Iklan dikirim untuk ditinjau.",
                        )
                    }
                    load()
                }
                .onFailure { e -> _state.update { it.copy(isSubmitting = false, error = e.toUserMessage()) } }
        }
    }
}
