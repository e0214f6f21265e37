/*
 * Abstract selection that reports its SelectionType and whether it is enabled.
 */
package payment.ui;

public abstract class PaymentSelection {
   public abstract SelectionType getType();

   public abstract boolean isEnabled();
}
