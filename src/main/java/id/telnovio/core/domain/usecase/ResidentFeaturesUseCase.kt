/*
 * Groups resident-facing calls into one injectable facade: every method suspends, passes its
 * argument, if any, to the matching ResidentRepository method and returns that result unchanged.
 * The methods share no state and need no call order; only payIuran, submitSurat, submitPengaduan,
 * donate and createPasarListing take request models, and pasarSubcategories takes a kategori
 * string.
 */
package id.telnovio.core.domain.usecase

import id.telnovio.core.model.CreatePasarListingRequest
import id.telnovio.core.model.DonateRequest
import id.telnovio.core.model.PayIuranRequest
import id.telnovio.core.model.SubmitPengaduanRequest
import id.telnovio.core.model.SubmitSuratRequest
import id.telnovio.core.repository.ResidentRepository
import javax.inject.Inject

class ResidentFeaturesUseCase @Inject constructor(
    private val residentRepository: ResidentRepository,
) {
    /**
     * Return types are inferred from ResidentRepository, so changing a repository signature
     * silently changes this class's API too.
     */
    suspend fun iuranBills() = residentRepository.fetchIuranBills()
    suspend fun payIuran(request: PayIuranRequest) = residentRepository.payIuran(request)
    suspend fun berita() = residentRepository.fetchBerita()
    suspend fun pengumuman() = residentRepository.fetchPengumuman()
    suspend fun agenda() = residentRepository.fetchAgenda()
    suspend fun suratTypes() = residentRepository.fetchSuratTypes()
    suspend fun mySurat() = residentRepository.fetchMySurat()
    suspend fun submitSurat(request: SubmitSuratRequest) = residentRepository.submitSurat(request)
    suspend fun myPengaduan() = residentRepository.fetchMyPengaduan()
    suspend fun submitPengaduan(request: SubmitPengaduanRequest) =
        residentRepository.submitPengaduan(request)
    suspend fun kasSummary() = residentRepository.fetchKasSummary()
    suspend fun publicExpenses() = residentRepository.fetchPublicExpenses()
    suspend fun kampanye() = residentRepository.fetchKampanye()
    suspend fun donate(request: DonateRequest) = residentRepository.donate(request)
    suspend fun pasarListings() = residentRepository.fetchPasarListings()
    /**
     * The kategori string is passed on as given; it is not validated here.
     */
    suspend fun pasarSubcategories(kategori: String) =
        residentRepository.fetchPasarSubcategories(kategori)
    suspend fun createPasarListing(request: CreatePasarListingRequest) =
        residentRepository.createPasarListing(request)
}
