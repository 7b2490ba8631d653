package id.telnovio.mobile.presentation.feature

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import java.util.Locale

/** "Rp25.000": Indonesian thousands separators. */
internal fun formatRupiah(amount: Int): String = "Rp" + String.format(Locale.ROOT, "%,d", amount).replace(',', '.')

/** A feature screen's loading bar, message and error. */
@Composable
internal fun FeatureStatus(isLoading: Boolean, message: String?, error: String?) {
    if (isLoading) Text("Memuat…", style = MaterialTheme.typography.bodySmall)
    message?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
    error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
}
