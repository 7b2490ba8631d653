/*
 * Signs in through the deep link before each test, then opens one resident feature by its visible
 * text and checks both what the screen shows and the JSON bodies the app sends. Routes are
 * closures over local state, so a POST can change what the next GET returns, and a screen passes
 * only if it reloads after submitting. Form tests first submit invalid input, check the validation
 * message and that no request went out, then resubmit valid input.
 */
package id.telnovio.mobile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The resident features, each against a small stateful stand-in of its endpoints. */
@RunWith(RobolectricTestRunner::class)
class FeatureScreensTest {
    @get:Rule(order = 0) val api = ApiServer()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Before
    fun signIn() {
        compose.signIn(api)
    }

    /**
     * Services sit under the Layanan tab; click scrolls the entry into view first.
     */
    private fun openService(name: String) {
        compose.click("Layanan")
        compose.click(name)
    }

    /**
     * Uses single(), so it fails unless exactly one request hit that path; when GET and POST share
     * a path, a filter is needed instead, as in the pasar test.
     */
    private fun bodyOf(path: String) = api.requestsTo(path).single().body.readUtf8()

    @Test
    fun iuranListsBillsAndPaysOne() {
        // The GET reads status at call time and the POST flips it, so the new status shows only
        // after the bill list is fetched again.
        var status = "belum_bayar"
        api.on("GET /api/iuran/warga/tagihan") {
            // Month 11 of 2026 and nominal 150000 are expected as Nov 2026 and Rp150.000, with a
            // dot as thousands separator.
            json("""{"data":[{"id":"b1","periode":{"bulan":11,"tahun":2026,"nominal":150000},"status":"$status"}]}""")
        }
        api.on("POST /api/iuran/warga/bayar") { status = "menunggu_verifikasi"; json("""{"data":{"id":"p1","status":"$status"}}""") }
        compose.click("Iuran")
        compose.waitForText("Nov 2026")
        compose.waitForText("Rp150.000")
        compose.click("Bayar")
        compose.waitForText("Pembayaran dicatat.")
        compose.waitForText("Status: menunggu_verifikasi")
        assertTrue(bodyOf("/api/iuran/warga/bayar").contains("\"tagihan_id\":\"b1\""))
    }

    @Test
    fun beritaShowsEachSegment() {
        api.on("GET /api/berita") { json("""{"data":[{"id":"n1","title":"Kerja bakti Minggu"}]}""") }
        api.on("GET /api/pengumuman") { json("""{"data":[{"id":"a1","title":"Pemadaman listrik"}]}""") }
        api.on("GET /api/agenda") { json("""{"data":[{"id":"e1","title":"Rapat RT","location":"Balai warga"}]}""") }
        compose.click("Berita")
        compose.waitForText("Kerja bakti Minggu")
        compose.click("Pengumuman")
        compose.waitForText("Pemadaman listrik")
        compose.click("Agenda")
        compose.waitForText("Rapat RT")
        compose.waitForText("Balai warga")
    }

    @Test
    fun laporanShowsTheCashSummaryAndExpenses() {
        // 3000000, 2100000 and 900000 should show as Rp3.000.000, Rp2.100.000 and Rp900.000.
        api.on("GET /api/kas/summary") { json("""{"data":{"total_masuk":3000000,"total_keluar":2100000,"saldo":900000}}""") }
        api.on("GET /api/pengeluaran/public") { json("""{"data":[{"keterangan":"Honor satpam malam","nominal":900000,"judul":"Keamanan"}]}""") }
        openService("Laporan Kas")
        compose.waitForText("Saldo Rp900.000")
        compose.waitForText("Pemasukan Rp3.000.000")
        compose.waitForText("Pengeluaran Rp2.100.000")
        compose.waitForText("Honor satpam malam")
    }

    @Test
    fun suratChecksTheFormThenSendsARequest() {
        val letters = mutableListOf<String>()
        api.on("GET /api/surat/jenis") { json("""{"data":[{"key":"domisili","label":"Surat Keterangan Domisili"}]}""") }
        api.on("GET /api/surat/mine") { json("""{"data":[${letters.joinToString(",")}]}""") }
        api.on("POST /api/surat") {
            letters += """{"id":"s1","letter_type":"domisili","jenis_label":"Surat Keterangan Domisili","status":"diajukan"}"""
            json("""{"data":${letters.last()}}""")
        }
        openService("Surat")
        compose.waitForText("Surat Keterangan Domisili")
        // One character for the name and three for the purpose fall under the 2 and 5 minimums.
        compose.type("Atas nama", "B")
        compose.type("Keperluan", "KTP")
        compose.click("Ajukan surat")
        compose.waitForText("Atas nama min. 2 karakter, keperluan min. 5 karakter.")
        assertTrue(api.requestsTo("/api/surat").none { it.method == "POST" })
        compose.type("Atas nama", "Budi Santoso")
        compose.type("Keperluan", "Mengurus KTP baru")
        compose.click("Ajukan surat")
        compose.waitForText("Permohonan surat dikirim.")
        compose.waitForText("Status: diajukan")
        // The check needs jenis_surat and atas_nama adjacent, in that order, in the serialized
        // body.
        assertTrue(bodyOf("/api/surat").contains("\"jenis_surat\":\"domisili\",\"atas_nama\":\"Budi Santoso\""))
    }

    @Test
    fun pengaduanChecksTheTitleThenSendsAComplaint() {
        val items = mutableListOf<String>()
        api.on("GET /api/saran-keluhan/mine") { json("""{"data":[${items.joinToString(",")}]}""") }
        api.on("POST /api/saran-keluhan") {
            items += """{"id":"c1","category":"saran","title":"Lampu jalan mati","status":"baru"}"""
            // The POST answers with a message only, so the Saran · Baru row can come only from
            // reading /api/saran-keluhan/mine again.
            json("""{"success":true,"message":"Terima kasih, laporan diterima."}""")
        }
        openService("Pengaduan")
        compose.waitForText("Pengaduan & Saran")
        compose.click("Saran")
        // A two-letter title fails the three-letter minimum while the text already passes, so the
        // retry changes only the title.
        compose.type("Judul", "ab")
        compose.type("Isi", "Lampu di blok A mati sejak kemarin.")
        compose.click("Kirim")
        compose.waitForText("Judul min. 3 karakter, isi min. 10 karakter.")
        compose.type("Judul", "Lampu jalan mati")
        compose.click("Kirim")
        compose.waitForText("Terima kasih, laporan diterima.")
        compose.waitForText("Saran · Baru")
        // The request names the field kategori, while list items carry category.
        assertTrue(bodyOf("/api/saran-keluhan").contains("\"kategori\":\"saran\""))
    }

    @Test
    fun kampanyeTakesADonationAboveTheMinimum() {
        var collected = 1250000
        api.on("GET /api/kampanye") {
            json("""{"data":[{"id":"k1","judul":"Renovasi pos ronda","target":5000000,"terkumpul":$collected}]}""")
        }
        // Adds the donation to the total, so 1250000 becomes 1275000 on the next GET.
        api.on("POST /api/donasi") { collected += 25000; json("""{"data":{"id":"d1","status":"tercatat","nominal":25000}}""") }
        openService("Kampanye & Donasi")
        compose.waitForText("Terkumpul Rp1.250.000 dari Rp5.000.000")
        compose.click("Donasi")
        // 500 is under the Rp1.000 minimum, so no request goes out.
        compose.type("Nominal (Rp)", "500")
        compose.click("Kirim donasi")
        compose.waitForText("Nominal minimum Rp1.000.")
        assertTrue(api.requestsTo("/api/donasi").isEmpty())
        compose.type("Nominal (Rp)", "25000")
        compose.click("Kirim donasi")
        compose.waitForText("Donasi berhasil dicatat.")
        compose.waitForText("Terkumpul Rp1.275.000 dari Rp5.000.000")
        assertTrue(bodyOf("/api/donasi").contains("\"kampanye_id\":\"k1\""))
    }

    @Test
    fun pasarSendsAListingWithTheChosenSubcategory() {
        api.on("GET /api/pasar") { json("""{"data":[{"id":"l1","judul":"Nasi uduk Bu Sri","harga_tampil":"Rp15.000"}]}""") }
        api.on("GET /api/pasar/subkategori") {
            json("""{"data":[{"id":"sub-elektronik","nama":"Elektronik"},{"id":"sub-perabot","nama":"Perabot"}]}""")
        }
        api.on("POST /api/pasar") { json("""{"data":{"id":"l2","judul":"Meja belajar"}}""") }
        openService("Pasar Warga")
        compose.waitForText("Nasi uduk Bu Sri")
        compose.click("Pasang iklan")
        compose.waitForText("Perabot")
        compose.click("Perabot")
        compose.type("Judul", "Meja belajar")
        // pendek has six characters, under the ten required; the 12-digit number passes.
        compose.type("Deskripsi", "pendek")
        compose.type("Nomor WhatsApp", "081234567890")
        compose.click("Kirim iklan")
        compose.waitForText("Judul min. 3, deskripsi min. 10, WhatsApp min. 10 digit.")
        compose.type("Deskripsi", "Meja kayu jati, masih kokoh.")
        compose.type("Harga (Rp)", "250000")
        compose.click("Kirim iklan")
        compose.waitForText("Iklan dikirim untuk ditinjau.")
        // GET and POST share /api/pasar, so only the POST is picked.
        val body = api.requestsTo("/api/pasar").single { it.method == "POST" }.body.readUtf8()
        // The subcategory is sent by its id, not by the name clicked.
        assertTrue(body.contains("\"subcategory_id\":\"sub-perabot\""))
        assertTrue(body.contains("\"harga\":250000"))
    }
}
