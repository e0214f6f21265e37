/*
 * Stateless singleton payment state in which every instance of the class counts as equal.
 */
package payment.ui;

public final class CompleteWithoutLinkState extends PaymentState {
   public static final CompleteWithoutLinkState instance = new CompleteWithoutLinkState();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Any other instance of this class is equal, since the class has no fields to compare.
         return !(other instanceof CompleteWithoutLinkState) ? false : true;
      }
   }

   @Override
   public final int hashCode() {
      // Returns a fixed value, so the hash agrees with equals across all instances.
      return 870884921;
   }

   @Override
   public final String toString() {
      return "CompleteWithoutLink";
   }
}
