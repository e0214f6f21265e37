/*
 * A shared one-argument callback that takes a Float and discards it.
 */
package com.alvarix.ui.chat

import kotlin.jvm.internal.Lambda

internal object ChatItemRowFloatChange : Lambda<Unit>(1), Function1<Float, Unit> {
    override fun invoke(value: Float) {
    }
}
