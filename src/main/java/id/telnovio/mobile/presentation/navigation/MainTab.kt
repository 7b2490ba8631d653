/*
 * Declares the five main-screen tabs as enum entries, each bundling a route, a label and a
 * Material icon. Declaration order is the order that values() and entries return.
 */
package id.telnovio.mobile.presentation.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each entry pairs a navigation route with its visible tab label and icon.
 */
enum class MainTab(val route: String, val label: String, val icon: ImageVector) {
    HOME("home", "Beranda", Icons.Filled.Home),
    IURAN("iuran", "Iuran", Icons.Filled.ShoppingCart),
    BERITA("berita", "Berita", Icons.Filled.Notifications),
    /**
     * The route "layanan" is the prefix of the sub-screen routes in Routes, such as
     * "layanan/laporan".
     */
    LAYANAN("layanan", "Layanan", Icons.Filled.List),
    PROFILE("profile", "Profil", Icons.Filled.Person)
}
