/*
 * Resume object for RemoteLoader.loadTags, built around the tagsSource loader; invokeSuspend
 * stores the value, sets label's sign bit and returns loadTags' result directly.
 */
package app.viewstate;

public final class ContinuationLoadTags extends Va.c_2 {
    public RemoteLoader owner;
    public Object result;
    public int label;
    public final RemoteLoader tagsSource;

    public ContinuationLoadTags(RemoteLoader tagsSource, Va.c_2 continuation) {
        super(continuation);
        this.tagsSource = tagsSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RemoteLoader.loadTags(tagsSource, this);
    }

}
