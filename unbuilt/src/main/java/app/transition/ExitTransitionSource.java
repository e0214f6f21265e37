/*
 * Wraps a SourceInfo as the state of an ExitSource.
 */
package app.transition;

public final class ExitTransitionSource extends ExitSource {

    public final SourceInfo state;

    public ExitTransitionSource(SourceInfo sourceInfo) {
        this.state = sourceInfo;
    }

}
