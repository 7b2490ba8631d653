/*
 * Service screens where residents file letters, complaints, donations and market listings. Each
 * screen collects its view model's state and loads once when it enters composition. The letter,
 * complaint and market screens put their form in the list's first item and list past entries below
 * it; the donation screen asks for the amount in a dialog. Form values are not held locally: each
 * change goes to the view model, and the field shows the value that comes back in state. Submit
 * buttons stay disabled while state reports isSubmitting.
 */
package id.telnovio.mobile.presentation.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * A full-width text field. number only switches to a digit keyboard and does not filter input, so
 * the view model receives whatever text is typed.
 */
@Composable
private fun Field(label: String, value: String, onValueChange: (String) -> Unit, number: Boolean = false) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = if (number) KeyboardOptions(keyboardType = KeyboardType.Number) else KeyboardOptions.Default,
    )
}

/**
 * Single-choice chips: the chip whose key equals selected is highlighted, and a tap passes that
 * chip's key, not its label, to onSelect. If no key matches, no chip is highlighted.
 */
@Composable
private fun Choices(options: List<Pair<String, String>>, selected: String, onSelect: (String) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        options.forEach { (key, label) ->
            FilterChip(selected = key == selected, onClick = { onSelect(key) }, label = { Text(label) })
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SuratScreen(viewModel: SuratViewModel = hiltViewModel()) {
    // The State object itself goes to the menu content, while s is this composition's snapshot for
    // the fields below.
    val state = viewModel.state.collectAsState()
    val s = state.value
    // Whether the type menu is open is local UI state; it survives recomposition but is not kept
    // in the view model.
    val expanded = remember { mutableStateOf(false) }
    LaunchedEffect(viewModel) { viewModel.load() }
    FeatureList {
        item {
            Text("Permohonan Surat", style = MaterialTheme.typography.headlineSmall)
            val menuContent = SuratExposedMenuBoxContent(state, expanded, viewModel)
            // Called directly: the class is a composable member, not a lambda the box can hold.
            ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
                menuContent(this)
            }
            // These change handlers are objects built from the view model on each recomposition.
            Field("Atas nama", s.atasNama, SuratAtasNamaChange(viewModel))
            Field("Keperluan", s.keperluan, SuratKeperluanChange(viewModel))
            Button(onClick = SuratSubmitAction(viewModel), enabled = !s.isSubmitting, modifier = Modifier.fillMaxWidth()) {
                Text("Ajukan surat")
            }
            FeatureStatus(s.isLoading, s.message, s.error)
            Text("Surat saya", style = MaterialTheme.typography.titleMedium)
        }
        // The title falls back from the type label to the raw type, then to "Surat".
        items(s.letters, key = { it.id }) { letter ->
            ItemCard(letter.jenisLabel ?: letter.letterType ?: "Surat", letter.purpose, "Status: ${letter.status ?: "-"}")
        }
    }
}

/**
 * Keys are the values sent to the view model; labels are only displayed.
 */
private val pengaduanKategori = listOf("keluhan" to "Keluhan", "saran" to "Saran", "pertanyaan" to "Pertanyaan")

@Composable
fun PengaduanScreen(viewModel: PengaduanViewModel = hiltViewModel()) {
    val s by viewModel.state.collectAsState()
    LaunchedEffect(viewModel) { viewModel.load() }
    FeatureList {
        item {
            Text("Pengaduan & Saran", style = MaterialTheme.typography.headlineSmall)
            Choices(pengaduanKategori, s.kategori, viewModel::onKategori)
            Field("Judul", s.judul, viewModel::onJudul)
            Field("Isi", s.isi, viewModel::onIsi)
            Field("Nomor WhatsApp", s.noWa, viewModel::onNoWa, number = true)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // onAnonim receives the new checked value.
                Switch(checked = s.isAnonym, onCheckedChange = viewModel::onAnonim)
                Text("Kirim sebagai anonim")
            }
            Button(onClick = viewModel::submit, enabled = !s.isSubmitting, modifier = Modifier.fillMaxWidth()) {
                Text("Kirim")
            }
            FeatureStatus(s.isLoading, s.message, s.error)
            Text("Pengaduan saya", style = MaterialTheme.typography.titleMedium)
        }
        // A complaint without a title shows its category label as the title.
        items(s.items, key = { it.id }) { item ->
            ItemCard(item.title ?: item.categoryLabel, "${item.categoryLabel} · ${item.statusLabel}", item.content, item.response)
        }
    }
}

@Composable
fun KampanyeScreen(viewModel: KampanyeViewModel = hiltViewModel()) {
    val s by viewModel.state.collectAsState()
    LaunchedEffect(viewModel) { viewModel.load() }
    FeatureList {
        item {
            Text("Kampanye & Donasi", style = MaterialTheme.typography.headlineSmall)
            FeatureStatus(s.isLoading, s.message, s.error)
        }
        items(s.items, key = { it.id }) { item ->
            ItemCard(item.judul, item.deskripsi, "Terkumpul ${formatRupiah(item.terkumpul)} dari ${formatRupiah(item.target)}") {
                // Skipped when target is 0 or less, which keeps the ratio finite. Otherwise the
                // ratio is clamped: 75000 of 100000 fills 0.75, and 150000 of 100000 fills the
                // whole bar.
                if (item.target > 0) {
                    LinearProgressIndicator(
                        progress = { (item.terkumpul.toFloat() / item.target).coerceIn(0f, 1f) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // Only records which campaign the donation is for; the dialog below reacts to that
                // value.
                Button(onClick = { viewModel.openDonate(item.id) }) { Text("Donasi") }
            }
        }
    }
    // The dialog shows while a campaign id is set. Dismissing it or tapping Batal calls
    // closeDonate, and the amount field edits s.nominal.
    if (s.donateKampanyeId != null) {
        AlertDialog(
            onDismissRequest = viewModel::closeDonate,
            title = { Text("Donasi") },
            text = { Field("Nominal (Rp)", s.nominal, viewModel::onNominal, number = true) },
            confirmButton = { TextButton(onClick = viewModel::donate, enabled = !s.isSubmitting) { Text("Kirim donasi") } },
            dismissButton = { TextButton(onClick = viewModel::closeDonate) { Text("Batal") } },
        )
    }
}

/**
 * As with the complaint categories, the first value of each pair is the key sent to the view
 * model.
 */
private val pasarKategori = listOf("preloved" to "Preloved", "jasa" to "Jasa", "kuliner" to "Kuliner")

@Composable
fun PasarScreen(viewModel: PasarViewModel = hiltViewModel()) {
    val s by viewModel.state.collectAsState()
    LaunchedEffect(viewModel) { viewModel.load() }
    FeatureList {
        item {
            Text("Pasar Warga", style = MaterialTheme.typography.headlineSmall)
            // While showCreate is true, the form replaces the "Pasang iklan" button; openCreate
            // and closeCreate switch between the two.
            if (s.showCreate) {
                Choices(pasarKategori, s.kategori, viewModel::onKategori)
                // Subcategories come from state as id-and-nama pairs, so a chip is highlighted
                // only when subcategoryId equals one of those ids.
                Choices(s.subcategories.map { it.id to it.nama }, s.subcategoryId, viewModel::onSubcategory)
                Field("Judul", s.judul, viewModel::onJudul)
                Field("Deskripsi", s.deskripsi, viewModel::onDeskripsi)
                Field("Harga (Rp)", s.harga, viewModel::onHarga, number = true)
                Field("Nomor WhatsApp", s.noWa, viewModel::onNoWa, number = true)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = viewModel::create, enabled = !s.isSubmitting) { Text("Kirim iklan") }
                    OutlinedButton(onClick = viewModel::closeCreate) { Text("Batal") }
                }
            } else {
                Button(onClick = viewModel::openCreate, modifier = Modifier.fillMaxWidth()) { Text("Pasang iklan") }
            }
            FeatureStatus(s.isLoading, s.message, s.error)
        }
        // The price line is the first value present among hargaTampil, labelHarga and harga
        // formatted as rupiah. If all three are null, the line is dropped.
        items(s.listings, key = { it.id }) { listing ->
            ItemCard(
                listing.judul,
                listOfNotNull(listing.kategori, listing.subkategori).joinToString(" · "),
                listing.hargaTampil ?: listing.labelHarga ?: listing.harga?.let(::formatRupiah),
                listing.deskripsi,
            )
        }
    }
}
