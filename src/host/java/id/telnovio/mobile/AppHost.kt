/*
 * Starts the app under Robolectric with native graphics, with an optional deep link. It then
 * advances the main looper until the screen settles, draws the activity's window into a PNG file
 * and prints every text in the Compose semantics tree. The order matters: the looper and Compose
 * must both be idle before the window is drawn and the tree is read, or the capture shows an
 * earlier screen.
 */
package id.telnovio.mobile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The host that tools/run-app.sh starts: TelnoVioApplication and MainActivity under Robolectric,
 * with an optional deep link (-Dhost.uri), then a screenshot (-Dhost.png) and the visible text.
 * Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    /**
     * createEmptyComposeRule starts no activity of its own; the scenario comes from launchApp, and
     * the rule is used only to wait for idle and to read the semantics tree.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun run() {
        // A missing or blank host.uri means no deep link.
        val scenario = launchApp(System.getProperty("host.uri")?.takeIf { it.isNotBlank() })
        // Past the splash, then time for the screen's own calls.
        repeat(40) {
            // Forty rounds of 100 ms move the main looper's clock forward by 4 s in total. The
            // real 50 ms sleep in each round gives work on other threads time to post back before
            // the next round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        compose.waitForIdle()
        val png = File(System.getProperty("host.png") ?: "target/screen.png")
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // The bitmap takes the decor view's laid-out size, so the view must already be
            // measured; createBitmap throws on a zero width or height.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // PNG is lossless, so the quality value of 100 has no effect.
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("Screenshot: ${png.absolutePath}")
        println("Visible text:")
        // The unmerged tree is read so that texts inside merged nodes, such as button labels,
        // print one by one.
        printText(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
    }

    /**
     * Depth-first walk: parents print before their children, field contents print in brackets and
     * other texts print indented.
     */
    private fun printText(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { println("  [${it.text}]") }
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("  ${it.text}") }
        node.children.forEach(::printText)
    }
}
