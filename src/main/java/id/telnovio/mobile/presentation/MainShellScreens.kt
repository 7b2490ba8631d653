/*
 * Three screens of the main shell. Home and Profile collect the shared AppViewModel state and
 * redraw whenever it changes. Layanan holds no state and only reports the route of the tapped
 * service to its caller, which handles navigation. Profile's sign-out button is the only control
 * here that changes state, and it does so through the view model.
 */
package id.telnovio.mobile.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import id.telnovio.mobile.presentation.feature.CommunityLogoHeader
import id.telnovio.mobile.presentation.navigation.Routes

@Composable
fun HomeScreen(appViewModel: AppViewModel) {
    val appState by appViewModel.uiState.collectAsState()
    // Null until a community is chosen: the header receives null as is, and the texts below either
    // fall back or are dropped.
    val tenant = appState.activeTenant
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        CommunityLogoHeader(tenant)
        Text(tenant?.name ?: "Komunitas belum dipilih", style = MaterialTheme.typography.headlineSmall)
        // Location wins over city and nulls are dropped. A tenant with a type label and only a
        // city prints two lines; one with neither value prints nothing.
        listOfNotNull(tenant?.communityTypeLabel, tenant?.location ?: tenant?.city).forEach {
            Text(it, style = MaterialTheme.typography.bodyMedium)
        }
        // The greeting appears only once a user profile is loaded.
        appState.currentUser?.let { Text("Halo, ${it.displayName}", style = MaterialTheme.typography.titleMedium) }
    }
}

/**
 * The list order is the card order; each pair is a navigation route and its card label.
 */
private val layananServices = listOf(
    Routes.SURAT to "Surat",
    Routes.PENGADUAN to "Pengaduan",
    Routes.LAPORAN to "Laporan Kas",
    Routes.KAMPANYE to "Kampanye & Donasi",
    Routes.PASAR to "Pasar Warga",
)

@Composable
fun LayananScreen(onOpenService: (String) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Layanan", style = MaterialTheme.typography.headlineSmall)
        layananServices.forEach { (route, label) ->
            Card(modifier = Modifier.fillMaxWidth().clickable { onOpenService(route) }) {
                Text(label, modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}

@Composable
fun ProfileScreen(appViewModel: AppViewModel) {
    val appState by appViewModel.uiState.collectAsState()
    val user = appState.currentUser
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("Profil", style = MaterialTheme.typography.headlineSmall)
        Text(user?.displayName ?: "Warga", style = MaterialTheme.typography.titleMedium)
        // Each line appears only when its value is present; with no user and no community, the
        // list is empty.
        listOfNotNull(
            user?.email?.let { "Email: $it" },
            user?.noWa?.let { "WhatsApp: $it" },
            user?.role?.let { "Peran: $it" },
            appState.activeTenant?.let { "Komunitas: ${it.name}" },
        ).forEach { Text(it) }
        // A missing blok leaves an empty gap and a missing nomor prints "-". For example, blok
        // "C", nomor null and isPrimary true give "Rumah: Blok C No. - (utama)". An isPrimary of
        // null counts as not primary.
        user?.units?.forEach { unit ->
            Text("Rumah: Blok ${unit.blok.orEmpty()} No. ${unit.nomor ?: "-"}" + if (unit.isPrimary == true) " (utama)" else "")
        }
        // Passed as a method reference, so the button calls signOut directly; what sign-out clears
        // is decided in AppViewModel.
        OutlinedButton(onClick = appViewModel::signOut, modifier = Modifier.fillMaxWidth()) { Text("Keluar") }
    }
}
