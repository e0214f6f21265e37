/*
 * Fills two ordinal-indexed int tables once, at class load, for switches over ActionMode and
 * ErrorType.
 */
package payment.ui;

public abstract class EnumSwitchMaps {
   // Lookup tables from enum ordinal to switch case index.
   public static final int[] $SwitchMap$payment$ui$ActionMode;
   public static final int[] $SwitchMap$payment$ui$ErrorType;

   static {
      // The array is sized to the enum's constant count, and any ordinal left unset stays 0.
      int[] mapping = new int[ActionMode.values().length];
      try {
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[3] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[4] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         // The order is not by ordinal: ordinal 6 gets case 6, 7 gets 7, and ordinal 5 is set
         // last, to case 8.
         mapping[6] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[7] = 7;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[5] = 8;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$payment$ui$ActionMode = mapping;
      // Only ordinal 0 is mapped here, to case 1, so every other ErrorType ordinal reads 0.
      int[] errorMapping = new int[ErrorType.values().length];
      try {
         errorMapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$payment$ui$ErrorType = errorMapping;
   }
}
