/*
 * A shared no-argument callback whose invoke does nothing at all.
 */
package com.alvarix.ui.chat

import kotlin.jvm.internal.Lambda

internal object ChatItemRowEmptyAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
