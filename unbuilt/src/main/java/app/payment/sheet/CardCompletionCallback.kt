/*
 * Lets the card-number input notify the sheet view model: each completion fires a SimpleEvent
 * built from the event reporter's three flags as read at that moment. Equality and hashing go
 * through a function reference to reportCardNumberCompleted on the same view model, so two
 * adapters over one view model count as the same listener.
 */
package app.payment.sheet

import analytics.SimpleEvent
import cardinput.CardNumberCompletedListener
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import sheetmodel.MediatorLoader

/**
 * Adapts [MediatorLoader.reportCardNumberCompleted] to a [CardNumberCompletedListener],
 * reporting the card number completion event through the view model's event reporter.
 */
class CardCompletionCallback(val viewModel: MediatorLoader) : CardNumberCompletedListener, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return FunctionReferenceImpl(0, viewModel, MediatorLoader::class.java, "reportCardNumberCompleted", "reportCardNumberCompleted()V", 0)
    }

    override fun onCardNumberCompleted() {
        viewModel.eventReporter.fireEvent(SimpleEvent(
            0,
            viewModel.eventReporter.isDeferred,
            viewModel.eventReporter.isLinkEnabled,
            viewModel.eventReporter.isGooglePaySupported,
        ))
    }

    /**
     * Any listener that also exposes a matching function delegate is equal, whatever its class.
     */
    override fun equals(other: Any?): Boolean {
        return other is CardNumberCompletedListener &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
