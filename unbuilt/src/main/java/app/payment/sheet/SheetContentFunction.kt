/*
 * Holds every argument of one SheetContent call, so that call can run again later with a new
 * composer. The constructor stores the values unchanged. invoke replays them, recomputes both
 * changed-flag words on each run, and passes the default flags as stored.
 */
package app.payment.sheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.payment.config.SheetConfig
import app.payment.elements.SheetResources
import app.payment.form.FormArguments
import app.payment.holder.SheetStateHolder
import app.payment.theme.SheetTheme
import app.payment.ui.SheetContent
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow

/**
 * Implements the (Composer, Int) function shape, and the Int given to invoke is never read; only
 * the stored flags feed the call.
 */
class SheetContentFunction(enabled: Boolean, items: List<Any?>, config: SheetConfig, extras: List<Any?>, state: FormArguments, theme: SheetTheme?, flow: Flow<Any?>?, onAction: Function1<Any?, Unit>, onEvent: Function2<Any?, Any?, Unit>, stateHolder: SheetStateHolder, resources: SheetResources, onDismiss: Function1<Any?, Unit>, callbacks: Function0<Unit>, changedFlags: Int, changedFlags2: Int, defaultFlags: Int) : Lambda<Unit>(2) , Function2<Composer, Int, Unit> {
    val defaultFlags: Int
    val changedFlags2: Int
    val changedFlags: Int
    val callbacks: Function0<Unit>
    val onDismiss: Function1<Any?, Unit>
    val resources: SheetResources
    val stateHolder: SheetStateHolder
    val onEvent: Function2<Any?, Any?, Unit>
    val onAction: Function1<Any?, Unit>
    val flow: Flow<Any?>?
    val theme: SheetTheme?
    val state: FormArguments
    val extras: List<Any?>
    val config: SheetConfig
    val items: List<Any?>
    val enabled: Boolean

    init {
        this.enabled = enabled
        this.items = items
        this.config = config
        this.extras = extras
        this.state = state
        this.theme = theme
        this.flow = flow
        this.onAction = onAction
        this.onEvent = onEvent
        this.stateHolder = stateHolder
        this.resources = resources
        this.onDismiss = onDismiss
        this.callbacks = callbacks
        this.changedFlags = changedFlags
        this.changedFlags2 = changedFlags2
        this.defaultFlags = defaultFlags
    }

    override fun invoke(p1: Composer, p2: Int) {
        // Bit 1 is ORed into the first changed flags before updateChangedFlags, while the second
        // flags go through updateChangedFlags without change.
        val i0 = updateChangedFlags(this.changedFlags or 1)
        val i01 = updateChangedFlags(this.changedFlags2)
        return SheetContent(
            this.enabled,
            this.items,
            this.config,
            this.extras,
            this.state,
            this.theme,
            this.flow,
            this.onAction,
            this.onEvent,
            this.stateHolder,
            this.resources,
            this.onDismiss,
            this.callbacks,
            p1,
            i0,
            i01,
            this.defaultFlags,
        )
    }
}
