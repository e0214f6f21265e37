/*
 * A second shared no-argument callback that ignores every call entirely.
 */
package com.alvarix.ui.chat

import kotlin.jvm.internal.Lambda

internal object ChatItemRowEmptyAction2 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
