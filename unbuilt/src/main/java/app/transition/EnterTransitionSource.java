/*
 * Wraps a SourceInfo as the state of an EnterSource.
 */
package app.transition;

public final class EnterTransitionSource extends EnterSource {

    public final SourceInfo state;

    public EnterTransitionSource(SourceInfo sourceInfo) {
        this.state = sourceInfo;
    }

}
