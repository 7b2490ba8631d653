package id.telnovio.mobile.presentation.navigation

/**
 * Named routes untuk layar top-level (Welcome & Main) dan sub-layar Layanan.
 */
object Routes {
    const val WELCOME = "welcome"
    const val MAIN = "main"
    /**
     * Service sub-screens share the "layanan/" prefix, the same string as MainTab.LAYANAN's route.
     */
    const val LAPORAN = "layanan/laporan"
    const val SURAT = "layanan/surat"
    const val PENGADUAN = "layanan/pengaduan"
    const val PASAR = "layanan/pasar"
    const val KAMPANYE = "layanan/kampanye"
}
