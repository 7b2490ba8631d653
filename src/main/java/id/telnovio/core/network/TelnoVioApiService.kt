/*
 * Declares the platform's HTTP endpoints for Retrofit as suspend functions, each returning the
 * decoded body or throwing when the call fails. Paths carry no leading slash, so they resolve
 * against the path of the configured base URL. Most calls wrap their payload in ApiResponse; the
 * health, tenant list, current user and message-only calls use dedicated types. No method declares
 * headers.
 */
package id.telnovio.core.network

import id.telnovio.core.model.AgendaEvent
import id.telnovio.core.model.Announcement
import id.telnovio.core.model.ApiResponse
import id.telnovio.core.model.AuthMeResponse
import id.telnovio.core.model.CreatePasarListingRequest
import id.telnovio.core.model.DonateRequest
import id.telnovio.core.model.DonationRecord
import id.telnovio.core.model.HealthResponse
import id.telnovio.core.model.IuranBill
import id.telnovio.core.model.KampanyeItem
import id.telnovio.core.model.KasSummary
import id.telnovio.core.model.LetterRequest
import id.telnovio.core.model.LetterTypeOption
import id.telnovio.core.model.MagicLinkRequest
import id.telnovio.core.model.MessageResponse
import id.telnovio.core.model.NewsArticle
import id.telnovio.core.model.PasarListing
import id.telnovio.core.model.PasarSubcategory
import id.telnovio.core.model.PayIuranRequest
import id.telnovio.core.model.PayIuranResponse
import id.telnovio.core.model.PengaduanItem
import id.telnovio.core.model.PublicExpense
import id.telnovio.core.model.PushTokenRequest
import id.telnovio.core.model.SubmitPengaduanRequest
import id.telnovio.core.model.SubmitSuratRequest
import id.telnovio.core.model.Tenant
import id.telnovio.core.model.TenantListResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TelnoVioApiService {

    @GET("api/health")
    suspend fun getHealth(): HealthResponse

    @GET("api/tenants")
    suspend fun getTenants(): TenantListResponse

    /**
     * Retrofit percent-encodes the slug, so a value containing "/" stays one path segment instead
     * of adding new ones.
     */
    @GET("api/tenants/{slug}")
    suspend fun getTenant(@Path("slug") slug: String): ApiResponse<Tenant>

    @GET("api/auth/me")
    suspend fun getCurrentUser(): AuthMeResponse

    /**
     * Registration and removal share this path and the PushTokenRequest body; only the HTTP method
     * differs.
     */
    @POST("api/devices/push-token")
    suspend fun registerPushToken(@Body request: PushTokenRequest): MessageResponse

    // A plain @DELETE cannot carry a @Body in Retrofit
    @HTTP(method = "DELETE", path = "api/devices/push-token", hasBody = true)
    suspend fun unregisterPushToken(@Body request: PushTokenRequest): MessageResponse

    @POST("api/auth/magic-link")
    suspend fun requestMagicLink(@Body request: MagicLinkRequest): MessageResponse

    @GET("api/berita")
    suspend fun getBerita(): ApiResponse<List<NewsArticle>>

    @GET("api/pengumuman")
    suspend fun getPengumuman(): ApiResponse<List<Announcement>>

    /**
     * Retrofit skips null query values, so the default call sends no filter parameter at all.
     */
    @GET("api/agenda")
    suspend fun getAgenda(@Query("filter") filter: String? = null): ApiResponse<List<AgendaEvent>>

    @GET("api/kas/summary")
    suspend fun getKasSummary(): ApiResponse<KasSummary>

    @GET("api/pengeluaran/public")
    suspend fun getPublicExpenses(): ApiResponse<List<PublicExpense>>

    /**
     * The defaults are non-null, so a plain call always sends page=1&sort=terbaru.
     */
    @GET("api/pasar")
    suspend fun getPasarListings(
        @Query("page") page: Int = 1,
        @Query("sort") sort: String = "terbaru"
    ): ApiResponse<List<PasarListing>>

    /**
     * A null kategori leaves the parameter out of the query string.
     */
    @GET("api/pasar/subkategori")
    suspend fun getPasarSubcategories(
        @Query("kategori") kategori: String? = null
    ): ApiResponse<List<PasarSubcategory>>

    /**
     * The created listing comes back inside ApiResponse, as with donations and letter requests.
     */
    @POST("api/pasar")
    suspend fun createPasarListing(
        @Body request: CreatePasarListingRequest
    ): ApiResponse<PasarListing>

    @GET("api/kampanye")
    suspend fun getKampanye(): ApiResponse<List<KampanyeItem>>

    @POST("api/donasi")
    suspend fun donate(@Body request: DonateRequest): ApiResponse<DonationRecord>

    @GET("api/surat/jenis")
    suspend fun getSuratTypes(): ApiResponse<List<LetterTypeOption>>

    @POST("api/surat")
    suspend fun submitSurat(@Body request: SubmitSuratRequest): ApiResponse<LetterRequest>

    @GET("api/surat/mine")
    suspend fun getMySurat(): ApiResponse<List<LetterRequest>>

    /**
     * With status null, the request goes to api/iuran/warga/tagihan with no status filter.
     */
    @GET("api/iuran/warga/tagihan")
    suspend fun getIuranBills(@Query("status") status: String? = null): ApiResponse<List<IuranBill>>

    /**
     * Payment returns a PayIuranResponse payload rather than an updated IuranBill.
     */
    @POST("api/iuran/warga/bayar")
    suspend fun payIuran(@Body request: PayIuranRequest): ApiResponse<PayIuranResponse>

    /**
     * Submitting a complaint yields only a message; unlike submitSurat, no created record is
     * returned.
     */
    @POST("api/saran-keluhan")
    suspend fun submitPengaduan(@Body request: SubmitPengaduanRequest): MessageResponse

    @GET("api/saran-keluhan/mine")
    suspend fun getMyPengaduan(): ApiResponse<List<PengaduanItem>>
}
