/*
 * Wraps the resident-facing calls of TelnoVioApiService, unwrapping each response's data field
 * into a model or a list. Public reads go through safeApiCall alone. Personal lists use
 * withAuthOrEmpty, which falls back to an empty list. Letter and complaint submissions use
 * withAuthRetry, which retries once on Unauthorized after realignTenantFromToken. Null payloads
 * become an empty list, a default object or a ServerError(500), depending on the call.
 */
package id.telnovio.core.repository

import id.telnovio.core.model.AgendaEvent
import id.telnovio.core.model.Announcement
import id.telnovio.core.model.CreatePasarListingRequest
import id.telnovio.core.model.DonateRequest
import id.telnovio.core.model.DonationRecord
import id.telnovio.core.model.IuranBill
import id.telnovio.core.model.KampanyeItem
import id.telnovio.core.model.KasSummary
import id.telnovio.core.model.LetterRequest
import id.telnovio.core.model.LetterTypeOption
import id.telnovio.core.model.NewsArticle
import id.telnovio.core.model.PasarListing
import id.telnovio.core.model.PasarSubcategory
import id.telnovio.core.model.PayIuranRequest
import id.telnovio.core.model.PayIuranResponse
import id.telnovio.core.model.PengaduanItem
import id.telnovio.core.model.PublicExpense
import id.telnovio.core.model.SubmitPengaduanRequest
import id.telnovio.core.model.SubmitSuratRequest
import id.telnovio.core.network.ApiException
import id.telnovio.core.network.AuthTokenProvider
import id.telnovio.core.network.TelnoVioApiService

import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, one instance shares the injected API service, token provider and auth
 * repository.
 */
@Singleton
class ResidentRepository @Inject constructor(
  private val api: TelnoVioApiService,
  private val authTokenProvider: AuthTokenProvider,
  private val authRepository: AuthRepository,
) {

  suspend fun fetchIuranBills(status: String? = null): List<IuranBill> =
    withAuthOrEmpty {
      api.getIuranBills(status).data.orEmpty()
    }

  suspend fun payIuran(request: PayIuranRequest): PayIuranResponse =
    safeApiCall {
      // A null data payload counts as success, and a response with status "ok" is substituted.
      api.payIuran(request).data ?: PayIuranResponse(
        status = "ok",
      )
    }

  suspend fun fetchBerita(): List<NewsArticle> =
    safeApiCall { api.getBerita().data.orEmpty() }

  suspend fun fetchPengumuman(): List<Announcement> =
    safeApiCall { api.getPengumuman().data.orEmpty() }

  suspend fun fetchAgenda(filter: String = "mendatang"): List<AgendaEvent> =
    safeApiCall { api.getAgenda(filter).data.orEmpty() }

  suspend fun fetchSuratTypes(): List<LetterTypeOption> =
    safeApiCall { api.getSuratTypes().data.orEmpty() }

  suspend fun fetchMySurat(): List<LetterRequest> =
    withAuthOrEmpty {
      api.getMySurat().data.orEmpty()
    }

  suspend fun submitSurat(request: SubmitSuratRequest): LetterRequest =
    withAuthRetry {
      // Null data becomes ServerError(500), so callers never receive a null letter.
      api.submitSurat(request).data ?: throw ApiException.ServerError(500, "Respons surat kosong.")
    }

  suspend fun fetchMyPengaduan(): List<PengaduanItem> =
    withAuthOrEmpty {
      api.getMyPengaduan().data.orEmpty()
    }

  // Without a token there is nothing to fetch; on 401 the tenant is realigned once and the call retried.
  private suspend fun <T> withAuthOrEmpty(block: suspend () -> List<T>): List<T> {
    // The token is checked before any request, so a logged-out user gets an empty list with no
    // network call.
    if (authTokenProvider.getAccessTokenSync().isNullOrBlank()) return emptyList()
    return try {
      safeApiCall { block() }
    } catch (e: ApiException.Unauthorized) {
      // A failure in realignment is swallowed here, and the retry runs whether or not realignment
      // succeeded.
      runCatching { authRepository.realignTenantFromToken() }
      // If the retry fails in any way, including a second 401, the result is an empty list rather
      // than an exception.
      runCatching { safeApiCall { block() } }.getOrElse { _ -> emptyList() }
    } catch (e: Exception) {
      // Any other failure on the first attempt also becomes an empty list, so callers cannot tell
      // an error from no data.
      emptyList()
    }
  }

  /**
   * Unlike withAuthOrEmpty, errors propagate to the caller, and a single retry is made only on
   * Unauthorized.
   */
  private suspend fun <T> withAuthRetry(block: suspend () -> T): T {
    return try {
      safeApiCall { block() }
    } catch (e: ApiException.Unauthorized) {
      // If realignment returns null, the original Unauthorized is rethrown and no retry is made.
      authRepository.realignTenantFromToken() ?: throw e
      safeApiCall { block() }
    }
  }

  suspend fun submitPengaduan(request: SubmitPengaduanRequest): String =
    withAuthRetry {
      // The server's message is returned, or a fixed confirmation when it is absent.
      api.submitPengaduan(request).message ?: "Pengaduan berhasil dikirim."
    }

  suspend fun fetchKasSummary(): KasSummary =
    safeApiCall { api.getKasSummary().data ?: KasSummary() }

  suspend fun fetchPublicExpenses(): List<PublicExpense> =
    safeApiCall { api.getPublicExpenses().data.orEmpty() }

  suspend fun fetchKampanye(): List<KampanyeItem> =
    safeApiCall { api.getKampanye().data.orEmpty() }

  suspend fun donate(request: DonateRequest): DonationRecord =
    safeApiCall { api.donate(request).data ?: throw ApiException.ServerError(500, "Respons donasi kosong.") }

  suspend fun fetchPasarListings(page: Int = 1): List<PasarListing> =
    safeApiCall { api.getPasarListings(page).data.orEmpty() }

  suspend fun fetchPasarSubcategories(kategori: String): List<PasarSubcategory> =
    safeApiCall { api.getPasarSubcategories(kategori).data.orEmpty() }

  suspend fun createPasarListing(request: CreatePasarListingRequest): PasarListing =
    safeApiCall { api.createPasarListing(request).data ?: throw ApiException.ServerError(500, "Respons iklan kosong.") }
}
