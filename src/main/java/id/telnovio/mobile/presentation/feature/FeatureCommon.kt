/*
 * Shared parts of the feature screens: a rupiah formatter and two composables that give every
 * screen the same list spacing and status lines. formatRupiah groups digits with commas under
 * Locale.ROOT and then swaps them for dots, so 1250000 becomes "Rp1.250.000" and -5000 becomes
 * "Rp-5.000".
 */
package id.telnovio.mobile.presentation.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Locale

/** "Rp25.000": Indonesian thousands separators. */
internal fun formatRupiah(amount: Int): String = "Rp" + String.format(Locale.ROOT, "%,d", amount).replace(',', '.')

/** A feature screen's scrolling list. */
@Composable
internal fun FeatureList(content: LazyListScope.() -> Unit) {
    // Items are composed lazily, only while visible, with 16 dp padding around the list and 8 dp
    // between items.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = content,
    )
}

/** A feature screen's loading note, message and error. */
@Composable
internal fun FeatureStatus(isLoading: Boolean, message: String?, error: String?) {
    // The three lines are independent, so a loading note, a message and an error can all show at
    // once.
    if (isLoading) Text("Memuat…", style = MaterialTheme.typography.bodySmall)
    message?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
    error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
}
