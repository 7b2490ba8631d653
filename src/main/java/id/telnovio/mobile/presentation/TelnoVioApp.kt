/*
 * Picks the root screen from AppViewModel state and themes it with the active tenant's colors.
 * After sign-in, MainShell hosts a navigation graph with one destination per MainTab plus five
 * service detail routes. The bottom bar and its highlighted tab both follow the current back stack
 * route. Demo routes emitted by the view model go through the same tab-style navigation as bar
 * clicks. One AppViewModel instance is shared with the Welcome, Home and Profile screens.
 */
package id.telnovio.mobile.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.compose.runtime.collectAsState
import id.telnovio.mobile.presentation.auth.WelcomeScreen
import id.telnovio.mobile.presentation.feature.BeritaScreen
import id.telnovio.mobile.presentation.feature.IuranScreen
import id.telnovio.mobile.presentation.feature.KampanyeScreen
import id.telnovio.mobile.presentation.feature.LaporanScreen
import id.telnovio.mobile.presentation.feature.PasarScreen
import id.telnovio.mobile.presentation.feature.PengaduanScreen
import id.telnovio.mobile.presentation.feature.SuratScreen
import id.telnovio.mobile.presentation.navigation.MainTab
import id.telnovio.ui.theme.TelnoVioTheme
import kotlinx.coroutines.flow.collectLatest

@Composable
fun TelnoVioApp(
    appViewModel: AppViewModel = hiltViewModel(),
) {
    // collectAsState recomposes this function whenever uiState emits, so every branch below reacts
    // to login, logout and bootstrap changes.
    val appState by appViewModel.uiState.collectAsState()
    // With no active tenant both hex values are null and the theme gets no community colors.
    val activeCommunity = appState.activeTenant

    TelnoVioTheme(
        communityPrimaryHex = activeCommunity?.communityPrimaryColor,
        communityAccentHex = activeCommunity?.communityAccentColor,
    ) {
        // Branch order matters: bootstrapping wins even when already authenticated, and
        // authenticated with a null currentUser falls through to WelcomeScreen.
        when {
            appState.isBootstrapping -> SplashScreen()
            appState.isAuthenticated && appState.currentUser != null -> MainShell(appViewModel)
            else -> WelcomeScreen(appViewModel = appViewModel)
        }
    }
}

internal fun isLayananDetailRoute(route: String?): Boolean {
    // Safe call plus == true maps null to false; "layanan/surat" gives true, while the bare
    // "layanan" gives false.
    return route?.startsWith("layanan/") == true
}

// Detail routes under "layanan/" keep the LAYANAN tab highlighted.
private fun selectedMainTab(route: String?): MainTab? {
    // A route that is neither a tab nor a detail route, such as null before the first entry
    // exists, yields null, so no bar item is selected.
    return MainTab.entries.firstOrNull { tab -> tab.route == route }
        ?: MainTab.LAYANAN.takeIf { isLayananDetailRoute(route) }
}

@Composable
private fun MainShell(appViewModel: AppViewModel) {
    val navController = rememberNavController()
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route
    // This is true exactly when selectedMainTab returns non-null, so the bar never shows without a
    // highlighted tab.
    val showBottomBar = MainTab.entries.any { it.route == currentRoute } || isLayananDetailRoute(currentRoute)
    val selectedTab = selectedMainTab(currentRoute)

    // Keyed on the view model, so the collector starts once per instance and lives as long as
    // MainShell stays composed.
    LaunchedEffect(appViewModel) {
        appViewModel.demoRoute.collectLatest { route ->
            navController.navigate(route) {
                // Popping to the start destination with saveState keeps one back stack per tab and
                // lets restoreState bring it back on return; launchSingleTop stops the same
                // destination being stacked twice.
                popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            }
        }
    }

    Scaffold(
        bottomBar = {
            if (showBottomBar) {
                NavigationBar {
                    MainTab.entries.forEach { tab ->
                        NavigationBarItem(
                            selected = tab == selectedTab,
                            onClick = {
                                navController.navigate(tab.route) {
                                    launchSingleTop = true
                                    restoreState = true
                                    popUpTo(navController.graph.findStartDestination().id) {
                                        saveState = true
                                    }
                                }
                            },
                            icon = { Icon(tab.icon, contentDescription = tab.label) },
                            label = { Text(tab.label) },
                        )
                    }
                }
            }
        },
    ) { paddingValues ->
        NavHost(
            navController = navController,
            startDestination = MainTab.HOME.route,
            modifier = Modifier.padding(paddingValues),
        ) {
            composable(MainTab.HOME.route) {
                HomeScreen(appViewModel = appViewModel)
            }
            composable(MainTab.IURAN.route) { IuranScreen() }
            composable(MainTab.BERITA.route) { BeritaScreen() }
            composable(MainTab.LAYANAN.route) {
                // Services are pushed without popUpTo, so Back returns to the Layanan list; the
                // route must match one registered below.
                LayananScreen(onOpenService = { route -> navController.navigate(route) })
            }
            composable(MainTab.PROFILE.route) {
                ProfileScreen(appViewModel = appViewModel)
            }
            // These routes share the "layanan/" prefix, which keeps the bottom bar visible and
            // LAYANAN highlighted.
            composable("layanan/surat") { SuratScreen() }
            composable("layanan/pengaduan") { PengaduanScreen() }
            composable("layanan/laporan") { LaporanScreen() }
            composable("layanan/kampanye") { KampanyeScreen() }
            composable("layanan/pasar") { PasarScreen() }
        }
    }
}
