/*
 * A shared one-argument callback that takes a String and discards it.
 */
package com.alvarix.ui.chat

import kotlin.jvm.internal.Lambda

internal object ChatItemRowTextChange : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(text: String) {
    }
}
