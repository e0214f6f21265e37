/*
 * Runs one payment method update: it clears the error, reports Updating, passes the current method
 * value and options.params to the view model, publishes a new value or a mapped error, and then
 * reports Idle.
 */
package app.payment.sheet

/** Updates the payment method through the view model, publishing progress and errors. */
class PaymentStateCollector(
    private val viewModel: PaymentViewModel,
    private val options: PaymentOptions,
) {
    suspend fun collect() {
        // Clearing the error first means no earlier error is shown while the update runs.
        viewModel.errorFlow.emit(null)
        viewModel.stateFlow.emit(PaymentState.Updating)
        val paging = viewModel.paymentMethodFlow.value
        val pageResult = viewModel.updatePaymentMethod(paging, options.params)
        pageResult.getOrNull()?.let { viewModel.paymentMethodFlow.emit(it) }
        pageResult.exceptionOrNull()?.let {
            val error = app.payment.error.ErrorMapper.map(it)
            viewModel.errorFlow.emit(error)
        }
        viewModel.stateFlow.emit(PaymentState.Idle)
    }
}
