/*
 * Resident screens for dues, news and the cash report. Each collects its view model's StateFlow
 * and calls load from a LaunchedEffect keyed on the view model. Loading therefore happens when the
 * screen enters composition, not on every recomposition. Rows are drawn as ItemCards inside
 * FeatureList.
 */
package id.telnovio.mobile.presentation.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Null lines are dropped, so callers can pass optional fields straight in. The optional action is
 * drawn last, below the text.
 */
@Composable
internal fun ItemCard(title: String, vararg lines: String?, action: (@Composable () -> Unit)? = null) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            lines.filterNotNull().forEach { Text(it, style = MaterialTheme.typography.bodyMedium) }
            action?.invoke()
        }
    }
}

@Composable
fun IuranScreen(viewModel: IuranViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    // Keyed on the view model, so recomposition does not reload; entering composition again does.
    LaunchedEffect(viewModel) { viewModel.load() }
    FeatureList {
        item {
            Text("Tagihan Iuran", style = MaterialTheme.typography.headlineSmall)
            FeatureStatus(state.isLoading, state.message, state.error)
        }
        // Keys must be unique within the list; a repeated bill id makes LazyColumn throw.
        items(state.bills, key = { it.id }) { bill ->
            ItemCard(
                bill.getPeriodLabel(),
                bill.periode?.nominal?.let(::formatRupiah),
                "Status: ${bill.status ?: "-"}",
            ) {
                // A bill with no status counts as unpaid; any status other than "belum_bayar"
                // hides the pay button.
                if (bill.status == null || bill.status == "belum_bayar") {
                    Button(onClick = { viewModel.pay(bill) }) { Text("Bayar") }
                }
            }
        }
    }
}

/**
 * The tab order matches the segment index used below: 0 is news, 1 is announcements, and any other
 * value is agenda.
 */
private val beritaSegments = listOf("Berita", "Pengumuman", "Agenda")

@Composable
fun BeritaScreen(viewModel: BeritaViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    LaunchedEffect(viewModel) { viewModel.load() }
    Column(modifier = Modifier.fillMaxSize()) {
        // The selected segment lives in the view model, so it survives recomposition.
        TabRow(selectedTabIndex = state.segment) {
            beritaSegments.forEachIndexed { index, label ->
                Tab(selected = state.segment == index, onClick = { viewModel.selectSegment(index) }, text = { Text(label) })
            }
        }
        FeatureList {
            item { FeatureStatus(state.isLoading, null, state.error) }
            when (state.segment) {
                // News and announcements show title, content and creation time; agenda shows start
                // time and location instead.
                0 -> items(state.berita, key = { it.id }) { ItemCard(it.title, it.content, it.createdAt) }
                1 -> items(state.pengumuman, key = { it.id }) { ItemCard(it.title, it.content, it.createdAt) }
                else -> items(state.agenda, key = { it.id }) { ItemCard(it.title, it.startAt, it.location) }
            }
        }
    }
}

@Composable
fun LaporanScreen(viewModel: LaporanViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    LaunchedEffect(viewModel) { viewModel.load() }
    FeatureList {
        item {
            Text("Laporan Kas", style = MaterialTheme.typography.headlineSmall)
            FeatureStatus(state.isLoading, null, state.error)
            // Before the first load finishes, these totals show the KasSummary defaults.
            ItemCard(
                "Saldo ${formatRupiah(state.summary.saldo)}",
                "Pemasukan ${formatRupiah(state.summary.totalMasuk)}",
                "Pengeluaran ${formatRupiah(state.summary.totalKeluar)}",
            )
            Text("Pengeluaran", style = MaterialTheme.typography.titleMedium)
        }
        // With a judul, judul is the title and keterangan the second line. Without one, keterangan
        // becomes the title and the second line is dropped, so it is not shown twice. These rows
        // have no key, so they are keyed by position.
        items(state.expenses) { ItemCard(it.judul ?: it.keterangan, it.keterangan.takeIf { _ -> it.judul != null }, formatRupiah(it.nominal), it.tanggal) }
    }
}
