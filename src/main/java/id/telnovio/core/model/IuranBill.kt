/*
 * Serializable bill record whose snake_case JSON keys map through SerialName, with a helper that
 * turns the optional period into a short month-year label.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IuranBill(
    val id: String,
    @SerialName("unit_rumah_id") val unitRumahId: String? = null,
    val unit: IuranBillUnit? = null,
    val periode: IuranBillPeriod? = null,
    val status: String? = null,
    val pembayaran: List<IuranPaymentSummary>? = null,
    @SerialName("created_at") val createdAt: String? = null
) {
    // Short month name (1-based, index 0 is empty) followed by the year.
    fun getPeriodLabel(): String {
        val p = periode ?: return "Tagihan"
        val months = listOf("", "Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Agu", "Sep", "Okt", "Nov", "Des")
        // Index 0 yields an empty string, out-of-range numbers such as 13 print as "13", and a
        // null month shows "?".
        val month = p.bulan?.let { if (it in 0 until months.size) months[it] else it.toString() } ?: "?"
        // Trim drops the trailing space when the year is null, so month 3 gives "Mar".
        return "$month ${p.tahun ?: ""}".trim()
    }
}
