/*
 * Shared, always-disabled selection whose type is SelectionType.AddCard.
 */
package payment.ui;

public final class AddCardSelection extends PaymentSelection {
   /**
    * Single shared instance; the class itself does not stop more from being created.
    */
   public static final AddCardSelection instance = new AddCardSelection();
   public static final SelectionType type = SelectionType.AddCard;

   @Override
   public final SelectionType getType() {
      return type;
   }

   @Override
   public final boolean isEnabled() {
      // Returns false unconditionally, whatever state the program is in.
      return false;
   }
}
