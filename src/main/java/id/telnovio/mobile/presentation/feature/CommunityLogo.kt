/*
 * Draws a centred header with the community logo. It loads the tenant's resolved logo URL through
 * Coil when there is one, and otherwise shows the bundled full logo drawable.
 */
package id.telnovio.mobile.presentation.feature

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import id.telnovio.core.model.Tenant
import id.telnovio.ui.R

@Composable
fun CommunityLogoHeader(tenant: Tenant?) {
    // The 8 dp spacing has no visible effect here, because only one image is ever placed in the
    // column.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val logoUrl = tenant?.resolvedLogoUrl
        // A null tenant and a tenant with no resolvedLogoUrl both take the bundled-image branch
        // below.
        if (logoUrl != null) {
            // The bundled drawable is shown while loading, on a load error and for a null model,
            // so the 88 dp slot shows that logo instead of blank space.
            AsyncImage(
                model = logoUrl,
                contentDescription = tenant?.name ?: "Logo komunitas",
                modifier = Modifier.height(88.dp),
                placeholder = painterResource(R.drawable.telnovio_logo_full),
                error = painterResource(R.drawable.telnovio_logo_full),
                fallback = painterResource(R.drawable.telnovio_logo_full),
                contentScale = ContentScale.Fit,
            )
        } else {
            Image(
                painter = painterResource(R.drawable.telnovio_logo_full),
                contentDescription = "TelnoVio",
                modifier = Modifier.height(88.dp),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
