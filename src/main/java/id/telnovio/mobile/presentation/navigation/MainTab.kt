package id.telnovio.mobile.presentation.navigation

/**
 * Each entry pairs a navigation route with its visible tab label.
 */
enum class MainTab(val route: String, val label: String) {
    HOME("home", "Beranda"),
    IURAN("iuran", "Iuran"),
    BERITA("berita", "Berita"),
    LAYANAN("layanan", "Layanan"),
    PROFILE("profile", "Profil")
}
