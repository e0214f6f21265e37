package com.alvarix

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): the backend stand-in, then the app under Robolectric as Android
 * starts it: MyApp, then MainActivity from the launcher. Prints the screen the splash leads to and
 * saves it as target/start.png. Run by `mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`;
 * surefire's default includes leave it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        println("Backend stand-in at ${TestBackend.backend.restUrl()}")
        TestBackend.launch()
        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("App Logo").fetchSemanticsNodes().isEmpty() }
        println(compose.onRoot(useUnmergedTree = true).printToString())
        compose.onRoot().captureToImage().asAndroidBitmap()
            .compress(Bitmap.CompressFormat.PNG, 100, File("target/start.png").outputStream())
    }
}
