/*
 * Applies one updated PagingKey to the screen list: it rebuilds the current keys read from
 * uiState, swapping in the updated key wherever ids match, then pushes that key list into every
 * ReadyScreenState held in screens. create binds a fresh action to the same loader and key, and
 * invoke runs it at once.
 */
package app.viewstate;

import app.paging.PagingKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MergeTagsAction extends Va.j implements cb.e_2 {
    public final RemoteLoader loader;
    public final PagingKey key;

    public MergeTagsAction(RemoteLoader loader, PagingKey pagingKey, Ta.e_2 continuation) {
        super(2, continuation);
        this.loader = loader;
        this.key = pagingKey;
    }

    @Override
    public final Ta.e_2 create(Object obj, Ta.e_2 continuation) {
        return new MergeTagsAction(this.loader, this.key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MergeTagsAction) create((nb.B_2) obj, (Ta.e_2) obj2)).invokeSuspend(Pa.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ua.a_2 coroutineSingletons = Ua.a_2.COROUTINE_SUSPENDED;
        v3.i_2.w0(obj);
        RemoteLoader owner = this.loader;
        String nextId;
        qb.m0_2 flow;
        Object current;
        Iterable iterable = ((ScreenState) ((qb.m0_2) owner.uiState.n).getValue()).getKeys();
        ArrayList arrayList = new ArrayList(Qa.p_2.O(iterable, 10));
        Iterator it = iterable.iterator();
        // Replace every key whose id matches the updated key
        while (it.hasNext()) {
            PagingKey next = (PagingKey) it.next();
            PagingKey pagingKey = this.key;
            String keyId = pagingKey.id;
            // A key is replaced only when both ids are non-null and equal; e.g. keys with ids "1"
            // and "2" plus an update with id "2" give ["1", update], while a null id on either
            // side keeps the old key.
            if (keyId == null || (nextId = next.id) == null || !keyId.equals(nextId)) {
                pagingKey = next;
            }
            arrayList.add(pagingKey);
        }
        // The screen list is rebuilt from a fresh read on every pass and the loop repeats while
        // flow.k returns false; the key list above is computed once and not re-read.
        do {
            flow = owner.screens;
            current = flow.getValue();
            Iterable<ScreenState> iterable2 = (List) current;
            ArrayList arrayList2 = new ArrayList(Qa.p_2.O(iterable2, 10));
            for (ScreenState state : iterable2) {
                if (state instanceof ReadyScreenState) {
                    state = ReadyScreenState.copy((ReadyScreenState) state, arrayList, null, false, false, false, null, null, null, null, 16382);
                }
                arrayList2.add(state);
            }
        } while (!flow.k(current, arrayList2));
        return Pa.B_2.a;
    }

}
