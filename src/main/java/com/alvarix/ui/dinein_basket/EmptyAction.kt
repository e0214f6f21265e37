package com.alvarix.ui.dinein_basket

// Click handler that consumes the click without doing anything.
object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
