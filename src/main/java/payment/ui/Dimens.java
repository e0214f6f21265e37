/*
 * Holds fixed spacing values, set once in a static initializer; defaultSpacing is an alias of the
 * compact spacing.
 */
package payment.ui;

public abstract class Dimens {
   public static final float defaultSpacing;
   public static final float compactSpacing;
   public static final float mediumSpacing;
   public static final float largeSpacing;

   static {
      compactSpacing = 12;
      mediumSpacing = 20;
      // Must run after compactSpacing is assigned, because it copies that value: defaultSpacing
      // ends up 12.
      defaultSpacing = compactSpacing;
      largeSpacing = 28;
   }
}
