package com.alvarix.ui.chat

import Z.Q_2
import Z.Y_2
import Z.d_2
import kotlin.jvm.internal.Lambda

internal object ChatItemRowRationaleState : Lambda<Y_2<Boolean>>(0),
    Function0<Y_2<Boolean>> {
    /**
     * Each call builds a new Y_2 from false and Q_2.s.
     */
    override fun invoke(): Y_2<Boolean> {
        return d_2.U(false, Q_2.s)
    }
}
