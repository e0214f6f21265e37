/*
 * Base activity for payment screens. finish runs the platform finish and then the exit transition.
 * Unless earlyExit is set, onCreate draws the window edge to edge on API 30 and above and
 * registers a back-press callback.
 */
package app.payment.sheet

import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import compat.CompatHelpers
import transitions.ActivityTransitions
import viewmodel.SheetViewModel

abstract class BasePaymentActivity : AppCompatActivity() {

    // When set, onCreate skips the window and back press setup
    @JvmField
    var earlyExit = false

    abstract val sheetViewModel: SheetViewModel

    final override fun finish() {
        super.finish()
        ActivityTransitions.applyExitTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // earlyExit must already be true when onCreate runs for the window and back-press setup
        // below to be skipped.
        if (earlyExit) {
            return
        }

        if (Build.VERSION.SDK_INT >= 30) {
            CompatHelpers.setDecorFitsSystemWindows(this.window, false)
        }

        onBackPressedDispatcher.addCallback(onBackPressed = BackPressedLambda(this, 0))
    }
}
