/*
 * Shared, always-disabled selection whose type is SelectionType.GooglePay.
 */
package payment.ui;

public final class GooglePaySelection extends PaymentSelection {
   public static final GooglePaySelection instance = new GooglePaySelection();
   public static final SelectionType type = SelectionType.GooglePay;

   @Override
   public final SelectionType getType() {
      return type;
   }

   @Override
   public final boolean isEnabled() {
      // Returns false unconditionally, like the other fixed selections here.
      return false;
   }
}
