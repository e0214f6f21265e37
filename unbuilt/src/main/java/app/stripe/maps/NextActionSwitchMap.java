/*
 * Builds an int table once, when the class is initialised. The table is indexed by position within
 * StripeIntent.NextActionType and maps twelve positions to case numbers 1 to 12. Each write sits
 * in its own try, so a NoSuchFieldError in one step leaves that slot at 0 and the remaining slots
 * are still filled.
 */
package app.stripe.maps;

import com.stripe.android.model.StripeIntent;

// Ordinal lookup table used by switch statements over StripeIntent.NextActionType.
public abstract class NextActionSwitchMap {

    /**
     * Filled only by the static block below; any slot that is not written holds 0, a value none of
     * the cases 1 to 12 uses.
     */
    public static final int[] $SwitchMap$com$stripe$android$model$StripeIntent$NextActionType;

    // Static class initialization
    static {
        // Sized from values(), and index 11 is written, so the enum needs at least twelve
        // constants; otherwise the write throws ArrayIndexOutOfBoundsException, which the catches
        // do not handle.
        int[] mapping = new int[StripeIntent.NextActionType.values().length];
        try {
            // Reading the companion field o can raise NoSuchFieldError at run time, and when it
            // does, the write in this try is skipped.
            J6.f_2 companion = StripeIntent.NextActionType.o;
            // Position 2 gets case 1; the order then runs 9, 10, 0, 1, then 3 to 8 in sequence,
            // then 11, giving cases 2 to 12.
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            J6.f_2 companion = StripeIntent.NextActionType.o;
            mapping[9] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            J6.f_2 companion = StripeIntent.NextActionType.o;
            mapping[10] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            J6.f_2 companion = StripeIntent.NextActionType.o;
            // Positions 0 and 1 take cases 4 and 5, after the three positions listed first.
            mapping[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            J6.f_2 companion = StripeIntent.NextActionType.o;
            mapping[1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            J6.f_2 companion = StripeIntent.NextActionType.o;
            mapping[3] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            J6.f_2 companion = StripeIntent.NextActionType.o;
            mapping[4] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            J6.f_2 companion = StripeIntent.NextActionType.o;
            mapping[5] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            J6.f_2 companion = StripeIntent.NextActionType.o;
            mapping[6] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            J6.f_2 companion = StripeIntent.NextActionType.o;
            mapping[7] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            J6.f_2 companion = StripeIntent.NextActionType.o;
            mapping[8] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            J6.f_2 companion = StripeIntent.NextActionType.o;
            mapping[11] = 12;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every write has been attempted, so the static field refers to the
        // finished table.
        $SwitchMap$com$stripe$android$model$StripeIntent$NextActionType = mapping;
    }
}
