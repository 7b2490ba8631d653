/*
 * Start-up screen with no state or callbacks: logo, title, subtitle, app version and build date,
 * all taken from resources and BuildConfig, so it draws the same every time.
 */
package id.telnovio.mobile.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import id.telnovio.mobile.BuildConfig
import id.telnovio.mobile.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Shown while the session is restored at start. */
@Composable
fun SplashScreen() {
    // The build time is formatted in the Indonesian locale as day without a leading zero, short
    // month name and four-digit year. The formatter is created again on each recomposition.
    val lastUpdate = SimpleDateFormat("d MMM yyyy", Locale("id", "ID")).format(Date(BuildConfig.BUILD_TIME_MILLIS))
    // Paints the theme background behind the whole screen.
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        ) {
            // The icon comes from the ui module's resources and is decorative, so screen readers
            // skip it.
            Image(
                painter = painterResource(id.telnovio.ui.R.drawable.telnovio_logo_icon),
                contentDescription = null,
                modifier = Modifier.size(96.dp),
            )
            Text(stringResource(R.string.splash_title), style = MaterialTheme.typography.headlineMedium)
            Text(stringResource(R.string.splash_subtitle), style = MaterialTheme.typography.bodyLarge)
            // Each of these two format strings gets one argument: the version name here, the
            // formatted date below.
            Text(stringResource(R.string.splash_version, BuildConfig.VERSION_NAME), style = MaterialTheme.typography.bodySmall)
            Text(stringResource(R.string.splash_last_update, lastUpdate), style = MaterialTheme.typography.bodySmall)
        }
    }
}
