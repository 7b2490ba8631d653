package id.telnovio.mobile

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import id.telnovio.core.local.UserPreferences
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** A JWT whose payload carries sub and tenant_slug, as the API issues them. */
fun testToken(sub: String = "u1", tenant: String = "gp2"): String {
    fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    return b64("""{"alg":"HS256"}""") + "." + b64("""{"sub":"$sub","tenant_slug":"$tenant"}""") + ".sig"
}

const val TENANT_JSON = """{"id":"t1","slug":"gp2","name":"Griya Permai 2","city":"Depok","theme":{"primaryColor":"#1D3D3A","accentColor":"#8DC63F"}}"""
const val USER_JSON = """{"id":"u1","email":"budi@gp2.test","nama":"Budi Santoso","role":"warga","units":[{"id":"h1","blok":"A","nomor":7}]}"""

fun json(body: String, code: Int = 200) = MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

/**
 * The API server on the port that TELNOVIO_API_URL names (surefire sets both). Routes answer by
 * "METHOD path"; a request without a route gets 404.
 */
class ApiServer : ExternalResource() {
    val server = MockWebServer()
    val routes = mutableMapOf<String, (RecordedRequest) -> MockResponse>()
    val requests = mutableListOf<RecordedRequest>()

    fun on(route: String, response: (RecordedRequest) -> MockResponse) { routes[route] = response }

    /** The routes that a signed-in resident of gp2 meets on start. */
    fun community() {
        on("GET /api/health") { json("""{"status":"ok"}""") }
        on("GET /api/tenants") { json("""{"data":[$TENANT_JSON]}""") }
        on("GET /api/tenants/gp2") { json("""{"data":$TENANT_JSON}""") }
        on("GET /api/auth/me") {
            if (it.getHeader("Authorization") == "Bearer ${testToken()}") json("""{"success":true,"data":$USER_JSON}""")
            else MockResponse().setResponseCode(401)
        }
    }

    override fun before() {
        // The app's DataStore lives as long as the process, so one test's community would be the next one's.
        runBlocking { UserPreferences(ApplicationProvider.getApplicationContext()).setTenantSlug(null) }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                synchronized(requests) { requests += request }
                val path = request.requestUrl!!.encodedPath
                return routes["${request.method} $path"]?.invoke(request) ?: MockResponse().setResponseCode(404).setBody("Tidak ditemukan.")
            }
        }
        server.start(System.getProperty("test.api.port").toInt())
    }

    override fun after() {
        launched.forEach { it.close() }
        launched.clear()
        server.shutdown()
    }

    fun requestsTo(path: String) = synchronized(requests) { requests.filter { it.requestUrl!!.encodedPath == path } }
}

/** Signs in through the sign-in deep link, as the API's callback does, and waits for the shell. */
fun ComposeTestRule.signIn(api: ApiServer): ActivityScenario<MainActivity> {
    api.community()
    val scenario = launchApp("telnovio://auth?token=${testToken()}")
    waitForText("Halo, Budi Santoso")
    return scenario
}

/** Clicks [text], scrolled into view first where it sits in a scrolling list. */
fun ComposeTestRule.click(text: String) {
    val node = onNodeWithText(text)
    runCatching { node.performScrollTo() }
    node.performClick()
}

fun ComposeTestRule.type(label: String, text: String) {
    onNodeWithText(label).performTextReplacement(text)
}

fun launchApp(uri: String? = null): ActivityScenario<MainActivity> {
    val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
    if (uri != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri))
    return ActivityScenario.launch<MainActivity>(intent).also { launched += it }
}

/** Closed after each test, so no screen of one test lives on into the next. */
private val launched = mutableListOf<ActivityScenario<MainActivity>>()

/** Runs the main looper, its clock included, until [text] shows. */
fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 15_000) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isEmpty()) {
        check(System.currentTimeMillis() < deadline) { "\"$text\" did not show" }
        // A lazy list composes only what is in view.
        onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.forEach { index ->
            runCatching { onAllNodes(hasScrollToNodeAction())[index].performScrollToNode(hasText(text, substring = true)) }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
