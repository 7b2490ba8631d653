/*
 * Shared branded building blocks: a header with the full logo and a subtitle, a padded full-width
 * card and a full-width primary button. They take only content and callbacks, so callers set all
 * text and behavior.
 */
package id.telnovio.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import id.telnovio.ui.R

/** The bundled TelnoVio logo with a subtitle under it. */
@Composable
fun TelnoVioBrandHeader(subtitle: String, logoSize: Dp) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The logo is drawn at half of logoSize in height, so 160 dp gives 80 dp. Fit keeps the
        // aspect ratio, so the width follows from the height.
        Image(
            painter = painterResource(R.drawable.telnovio_logo_full),
            contentDescription = "TelnoVio",
            modifier = Modifier.height(logoSize / 2),
            contentScale = ContentScale.Fit,
        )
        // The subtitle uses the theme's primary color.
        Text(subtitle, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary)
    }
}

@Composable
fun TelnoVioCard(content: @Composable ColumnScope.() -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        // Content goes into a column with 16 dp padding, so children stack vertically in the order
        // given.
        Column(modifier = Modifier.padding(16.dp), content = content)
    }
}

@Composable
fun TelnoVioPrimaryButton(text: String, onClick: () -> Unit, enabled: Boolean = true) {
    // enabled defaults to true; when it is false, the button ignores taps.
    Button(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth()) {
        Text(text)
    }
}
