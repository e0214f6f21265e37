/*
 * Builds an int table once, when the class is initialised. The table is indexed by position within
 * StepType and maps eleven positions to case numbers 1 to 11. Each write is wrapped in its own
 * try, so a NoSuchFieldError in one step leaves that slot at 0 and the remaining slots still get
 * written.
 */
package app.stripe.maps;

import app.stepmeta.StepTypeCompanion;
import app.steps.StepType;

// Ordinal lookup table used by switch statements over StepType.
public abstract class StepTypeSwitchMap {

    /**
     * Filled only by the static block below; index 0 and every position not listed hold 0.
     */
    public static final int[] $SwitchMap$app$steps$StepType;

    // Static class initialization
    static {
        // Sized from values(), and index 29 is written, so StepType needs at least thirty
        // constants for every write to stay in bounds.
        int[] mapping = new int[StepType.values().length];
        try {
            // Reading StepType.Companion can raise NoSuchFieldError at run time, and when it does,
            // this try's write is skipped.
            StepTypeCompanion companion = StepType.Companion;
            // Positions 1 and 2 map to cases 1 and 2, and positions 5 to 9 likewise keep their own
            // numbers.
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StepTypeCompanion companion = StepType.Companion;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            StepTypeCompanion companion = StepType.Companion;
            // Positions 4 and 3 are crossed: 4 gets case 3 and 3 gets case 4.
            mapping[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            StepTypeCompanion companion = StepType.Companion;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            StepTypeCompanion companion = StepType.Companion;
            mapping[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            StepTypeCompanion companion = StepType.Companion;
            mapping[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            StepTypeCompanion companion = StepType.Companion;
            mapping[7] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            StepTypeCompanion companion = StepType.Companion;
            mapping[8] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            StepTypeCompanion companion = StepType.Companion;
            mapping[9] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            StepTypeCompanion companion = StepType.Companion;
            // Positions 19 and 29 take cases 10 and 11; the positions between them stay 0.
            mapping[19] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            StepTypeCompanion companion = StepType.Companion;
            mapping[29] = 11;
        } catch (NoSuchFieldError e) {}
        // Assigned after all writes, so the static field holds the completed table.
        $SwitchMap$app$steps$StepType = mapping;
    }
}
