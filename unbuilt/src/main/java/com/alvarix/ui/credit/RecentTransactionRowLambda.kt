package com.alvarix.ui.credit

import Pa.B_2
import cb.a_2
import kotlin.jvm.internal.Lambda

/**
 * Takes no arguments and does nothing except return B_2.a.
 */
internal object RecentTransactionRowLambda : Lambda<B_2>(0), a_2<B_2> {
    override fun invoke(): B_2 {
        return B_2.a
    }
}
