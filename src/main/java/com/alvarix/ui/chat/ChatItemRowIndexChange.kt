/*
 * A shared one-argument callback that takes an Int index and ignores it.
 */
package com.alvarix.ui.chat

import kotlin.jvm.internal.Lambda

internal object ChatItemRowIndexChange : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(index: Int) {
    }
}
