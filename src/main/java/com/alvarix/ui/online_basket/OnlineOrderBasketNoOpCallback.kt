package com.alvarix.ui.online_basket


/**
 * Boolean callback that ignores its argument, for callers that need a no-op.
 */
internal object OnlineOrderBasketNoOpCallback : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {}
}
