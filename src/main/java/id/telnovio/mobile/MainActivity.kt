/*
 * Hosts the Compose UI and forwards incoming links to AppViewModel. onCreate and onNewIntent run
 * the same two handlers, so a link works both at launch and when it reaches an activity that
 * already exists. handleAuthIntent sends three kinds of URI to the view model, and
 * maybeEnableDemoPreview acts only in debug builds. The activity injects itself from its Dagger
 * component before super.onCreate, and its view models are created through the Hilt factory
 * returned by defaultViewModelProviderFactory.
 */
package id.telnovio.mobile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import id.telnovio.mobile.presentation.AppViewModel
import id.telnovio.mobile.presentation.TelnoVioApp

@AndroidEntryPoint
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    /**
     * The viewModels() delegate uses the factory overridden below, so AppViewModel can receive
     * injected dependencies.
     */
    private val appViewModel: AppViewModel by viewModels()

    // The activity's Dagger component, built from the application's, as Hilt's Gradle plugin
    // would have wired it.
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory with Hilt's activity factory and keeps the default one as the
     * fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Fields are injected before super.onCreate, so they are already set while the base class
     * restores state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Both handlers run before setContent, so the view model has the link state when the UI is
        // first composed.
        handleAuthIntent(intent)
        maybeEnableDemoPreview(intent)
        setContent { TelnoVioApp(appViewModel) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent means later reads of intent see this link and not the launch
        // one.
        setIntent(intent)
        handleAuthIntent(intent)
        maybeEnableDemoPreview(intent)
    }

    private fun maybeEnableDemoPreview(intent: Intent?) {
        // In release builds demo links are ignored.
        if (!BuildConfig.DEBUG) return

        val data: Uri? = intent?.data
        val isDemoIntent = intent?.getBooleanExtra("demo_preview", false) == true ||
            (data?.scheme == "telnovio" && data.host == "demo")

        if (!isDemoIntent) return

        val route = intent?.getStringExtra("demo_route")
            ?: data?.path?.trim('/')?.takeIf { it.isNotEmpty() }
        appViewModel.enableDemoPreview(route)
    }

    private fun handleAuthIntent(intent: Intent?) {
        // Intents without a data URI are ignored, as are URIs that match no branch.
        val data = intent?.data ?: return
        when {
            data.scheme == "telnovio" && data.host == "auth" -> {
                appViewModel.handleAuthCallback(
                    token = data.getQueryParameter("token"),
                    errorMessage = data.getQueryParameter("error"),
                )
            }
            // The path check is a prefix match, so deeper paths under the callback path are
            // handled the same way.
            data.scheme == "https" && data.host in setOf("app.service.example", "app-alt.service.example") && data.path?.startsWith("/mobile/auth/callback") == true -> {
                appViewModel.handleAuthCallback(
                    token = data.getQueryParameter("token"),
                    errorMessage = data.getQueryParameter("error"),
                )
            }
            data.scheme == "https" && data.host == "api.service.example" && data.path?.startsWith("/api/auth/magic-link/verify") == true -> {
                // The full URL is passed on unchanged, and the view model does the verification.
                appViewModel.handleMagicLinkVerify(data.toString())
            }
        }
    }
}
