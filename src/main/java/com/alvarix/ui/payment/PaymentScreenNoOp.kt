/*
 * A shared singleton callback that does nothing when invoked.
 */
package com.alvarix.ui.payment

private object PaymentScreenNoOp : Function0<Unit> {
    override fun invoke() {}
}
