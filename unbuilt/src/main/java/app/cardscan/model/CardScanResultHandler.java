/*
 * Turns a card-scan sheet result into a card number. Only a Completed result has its PAN passed to
 * onPanScanned, with this object cast to DefaultCardScanResultHandler, and every other result is
 * ignored. The cache key type is fixed to CreditCardNumber, and each call to adapter returns a new
 * FunctionAdapter.
 */
package app.cardscan.model;

import app.adapters.FunctionAdapter;
import app.cachekey.CacheKeyType;
import app.callbacks.FieldStateHolder;
import app.callbacks.StateCallback;
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult;

public abstract class CardScanResultHandler implements StateCallback, FieldStateHolder {
    
    @Override
    public final CacheKeyType cacheKeyType() {
        return CacheKeyType.CreditCardNumber;
    }

    @Override
    public final qb.e_2 adapter() {
        return new FunctionAdapter(null, 9);
    }

    public final void handleScanResult(CardScanSheetResult result) {
        if (result instanceof CardScanSheetResult.Completed) {
            String number = ((CardScanSheetResult.Completed) result).getScannedCard().getPan();
            ((DefaultCardScanResultHandler) this).onPanScanned(number);
        }
    }
}
