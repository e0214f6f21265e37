/*
 * LongSelector whose mode picks an argument: START (mode 0) returns end, while END (mode 1) and
 * any other mode return start.
 */
package app.transition;

public final class StartEndSelector implements LongSelector {

    public static final StartEndSelector START = new StartEndSelector(0);
    public static final StartEndSelector END = new StartEndSelector(1);

    public final int mode;

    public StartEndSelector(int mode) {
        this.mode = mode;
    }

    @Override
    public final long select(long start, long end) {
        long returnValue;
        switch (mode) {
            // Example: START.select(10, 20) returns 20.
            case 0: {
                returnValue = end;
                return returnValue;
            }
            case 1:
            default:
                returnValue = start;
                return returnValue;
        }
    }

}
