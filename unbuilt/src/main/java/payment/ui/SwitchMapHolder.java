/*
 * Builds once, at class load, an ordinal-indexed table for switches over PaymentMethodType.
 */
package payment.ui;

import payment.model.PaymentMethodType;

public abstract class SwitchMapHolder {
   // Lookup table from enum ordinal to switch case index.
   public static final int[] $SwitchMap$payment$model$PaymentMethodType;

   static {
      // Only ordinals 1, 5 and 29 are mapped, to cases 1, 2 and 3; every other ordinal stays 0.
      int[] mapping = new int[PaymentMethodType.values().length];
      try {
         mapping[1] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[5] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[29] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$payment$model$PaymentMethodType = mapping;
   }
}
