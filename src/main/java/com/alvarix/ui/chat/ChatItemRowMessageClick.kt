/*
 * A shared two-argument callback taking a Message and an Int, both ignored.
 */
package com.alvarix.ui.chat

import com.alvarix.model.Message
import kotlin.jvm.internal.Lambda

internal object ChatItemRowMessageClick : Lambda<Unit>(2), Function2<Message, Int, Unit> {
    override fun invoke(item: Message, index: Int) {
    }
}
