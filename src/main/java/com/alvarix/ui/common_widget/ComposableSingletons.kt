/*
 * Holds six Compose lambdas, each built once through composableLambdaInstance with its own fixed
 * integer key and a false second argument. Five take a Composer and a change mask; the sixth also
 * takes an item of any type first. Each tests the mask together with the composer's skipping flag,
 * calls skipToGroupEnd when skipping is allowed, and returns Unit on every path.
 */
package com.alvarix.ui.common_widget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Each lambda skips to the end of its group when its inputs are unchanged and the composer is skipping.
object ComposableSingletons {
    internal val commonWidgetLambda1: (Composer, Int) -> Any? =
        composableLambdaInstance(-1601768895, false) { composer: Composer, changed: Int ->
            if ((changed and 11 xor 2) != 0 || !composer.skipping) {
            } else {
                // The infix and and xor apply left to right: with changed = 2, (2 and 11) = 2 and
                // 2 xor 2 = 0, so this branch runs only when composer.skipping is true; with
                // changed = 3, 3 xor 2 = 1, so the first branch is taken.
                composer.skipToGroupEnd()
                return@composableLambdaInstance Unit
            }
            return@composableLambdaInstance Unit
        }

    internal val commonWidgetLambda2: (Composer, Int) -> Any? =
        composableLambdaInstance(1991724759, false) { composer: Composer, changed: Int ->
            if ((changed and 11 xor 2) != 0 || !composer.skipping) {
            } else {
                composer.skipToGroupEnd()
                return@composableLambdaInstance Unit
            }
            return@composableLambdaInstance Unit
        }

    internal val commonWidgetLambda3: (Composer, Int) -> Any? =
        composableLambdaInstance(685426470, false) { composer: Composer, changed: Int ->
            if ((changed and 11 xor 2) != 0 || !composer.skipping) {
            } else {
                composer.skipToGroupEnd()
                return@composableLambdaInstance Unit
            }
            return@composableLambdaInstance Unit
        }

    internal val commonWidgetLambda4: (Composer, Int) -> Any? =
        composableLambdaInstance(-1403682806, false) { composer: Composer, changed: Int ->
            if ((changed and 11 xor 2) != 0 || !composer.skipping) {
            } else {
                composer.skipToGroupEnd()
                return@composableLambdaInstance Unit
            }
            return@composableLambdaInstance Unit
        }

    internal val commonWidgetLambda5: (Composer, Int) -> Any? =
        composableLambdaInstance(-1008008397, false) { composer: Composer, changed: Int ->
            if ((changed and 11 xor 2) != 0 || !composer.skipping) {
            } else {
                composer.skipToGroupEnd()
                return@composableLambdaInstance Unit
            }
            return@composableLambdaInstance Unit
        }

    /**
     * Unlike the other five, this lambda takes an extra item argument ahead of the composer.
     */
    internal val commonWidgetLambda6: (Any?, Composer, Int) -> Any? =
        composableLambdaInstance(1617821834, false) { item: Any?, composer: Composer, changed: Int ->
            if ((changed and 11 xor 2) != 0 || !composer.skipping) {
            } else {
                // The same mask and skipping test as above applies, and the item argument plays no
                // part in it.
                composer.skipToGroupEnd()
                return@composableLambdaInstance Unit
            }
            return@composableLambdaInstance Unit
        }
}
