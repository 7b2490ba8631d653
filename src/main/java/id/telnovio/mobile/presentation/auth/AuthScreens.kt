/*
 * Renders the resident sign-in screen as one scrolling column built from two view models.
 * AppViewModel supplies the community slug and app-wide info and error messages. AuthViewModel
 * supplies the email, the submitting flag, a pending Google URL and auth messages. Every user
 * action goes straight to a view-model method, and the screen redraws from their uiState flows.
 * Google sign-in is a hand-off: the effect below opens the URL once auth state carries one, then
 * consumes it.
 */
package id.telnovio.mobile.presentation.auth

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import id.telnovio.mobile.presentation.AppViewModel
import id.telnovio.ui.components.TelnoVioBrandHeader
import id.telnovio.ui.components.TelnoVioCard
import id.telnovio.ui.components.TelnoVioPrimaryButton

/**
 * authViewModel defaults to a Hilt instance scoped to the nearest ViewModelStoreOwner.
 * appViewModel must be passed in, so the caller decides which shared instance this screen reads
 * and writes.
 */
@Composable
fun WelcomeScreen(
    appViewModel: AppViewModel,
    authViewModel: AuthViewModel = hiltViewModel(),
) {
    // Each collectAsState subscription lasts as long as this composition, and every new emission
    // from either flow recomposes the whole screen.
    val appState by appViewModel.uiState.collectAsState()
    val authState by authViewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Opens the Google sign-in URL in the browser once, then clears it
    LaunchedEffect(authState.googleUrl) {
        // The effect reruns only when its key changes. Consuming the URL after launching lets the
        // key change again, so a later request that yields the same URL still opens; without it,
        // an unchanged key would never relaunch.
        authState.googleUrl?.let { url ->
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            authViewModel.consumeGoogleUrl()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        TelnoVioBrandHeader(subtitle = "Portal Warga", logoSize = 160.dp)
        Text(
            "Masuk sebagai warga",
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            "Gunakan magic link atau Google — sama seperti aplikasi iOS.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
        )

        TelnoVioCard {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("Komunitas", fontWeight = FontWeight.Medium)
                // Typing only updates tenantSlugInput. resolveTenant is what acts on it.
                OutlinedTextField(
                    value = appState.tenantSlugInput,
                    onValueChange = appViewModel::onTenantSlugChange,
                    label = { Text("Slug komunitas") },
                    supportingText = { Text("Slug: ${appState.tenantSlugInput}") },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                )
                TelnoVioPrimaryButton(text = "Gunakan komunitas", onClick = appViewModel::resolveTenant)
            }
        }

        TelnoVioCard {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("Magic link", fontWeight = FontWeight.Medium)
                OutlinedTextField(
                    value = authState.email,
                    onValueChange = authViewModel::onEmailChange,
                    label = { Text("Email") },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                )
                // The label and the enabled flag both follow isSubmitting, so this button cannot
                // send another request while one is in flight.
                TelnoVioPrimaryButton(
                    text = if (authState.isSubmitting) "Mengirim…" else "Kirim tautan login",
                    onClick = authViewModel::requestMagicLink,
                    enabled = !authState.isSubmitting,
                )
                // This button only calls prepareGoogleSignIn; nothing is opened here, because the
                // browser launch happens in the effect above once googleUrl appears in auth state.
                TextButton(
                    onClick = authViewModel::prepareGoogleSignIn,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Masuk dengan Google")
                }
            }
        }

        // Auth values win over app values whenever they are non-null, and errors follow the same
        // rule. For example, if authState.message is blank and infoMessage holds text, message is
        // the blank string, so the check below shows nothing.
        val message = authState.message ?: appState.infoMessage
        val error = authState.error ?: appState.errorMessage
        // The info line and the error line are checked separately, so both can appear at the same
        // time.
        if (!message.isNullOrBlank()) {
            Text(message, color = MaterialTheme.colorScheme.primary)
        }
        if (!error.isNullOrBlank()) {
            Text(error, color = MaterialTheme.colorScheme.error)
        }

        Spacer(Modifier.height(24.dp))
        Text(
            "Setelah klik tautan di email (Chrome Android), aplikasi TelnoVio akan terbuka otomatis.",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        )
    }
}
