/*
 * Shared, always-disabled selection whose type is SelectionType.Link.
 */
package payment.ui;

public final class LinkSelection extends PaymentSelection {
   public static final LinkSelection instance = new LinkSelection();
   public static final SelectionType type = SelectionType.Link;

   @Override
   public final SelectionType getType() {
      return type;
   }

   @Override
   public final boolean isEnabled() {
      // Returns false unconditionally.
      return false;
   }
}
