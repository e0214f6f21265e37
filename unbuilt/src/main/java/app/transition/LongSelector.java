/*
 * Picks one of two long values; DEFAULT points at DefaultLongSelector.DEFAULT.
 */
package app.transition;

public interface LongSelector {

    DefaultLongSelector DEFAULT = DefaultLongSelector.DEFAULT;

    long select(long start, long end);

}
