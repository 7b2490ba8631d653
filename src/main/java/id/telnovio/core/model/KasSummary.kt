/*
 * Holds three integer totals read from JSON, each falling back to zero when its key is absent.
 */
package id.telnovio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KasSummary(
    @SerialName("total_masuk") val totalMasuk: Int = 0,
    @SerialName("total_keluar") val totalKeluar: Int = 0,
    val saldo: Int = 0,
)
