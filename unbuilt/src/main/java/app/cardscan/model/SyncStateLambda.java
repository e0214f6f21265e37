/*
 * Six three-argument suspend bodies share this class and are picked by variant, and each combines
 * a boolean with a SessionState. Variants 0 and 2 take the boolean first and return
 * session.value() only when that is non-null and the boolean is true; otherwise they return null.
 * Variants 1, 3, 4 and the default take the SessionState first and return
 * session.resolve(enabled). invoke makes a new instance that holds the completion and both
 * arguments, then runs invokeSuspend on it at once.
 */
package app.cardscan.model;

import app.callbacks.SessionState;
import app.callbacks.SessionValue;

public final class SyncStateLambda extends Va.j implements cb.f_2 {

    // selects which of the merged lambda bodies runs
    public final int variant;

    /**
     * Boolean argument that invoke stores on the new instance.
     */
    public boolean enabled;
    /**
     * SessionState argument; every branch of invokeSuspend calls a method on it, so a null state
     * throws NullPointerException.
     */
    public SessionState session;


    /**
     * arity is forwarded to the superclass; invoke always passes 3.
     */
    public SyncStateLambda(int arity, int variant, Ta.e_2 completion)
    {
        this.variant = variant;
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch(this.variant) {
            case 0: {
                // A null first argument throws NullPointerException on unboxing, and a non-Boolean
                // one throws ClassCastException.
                boolean flag = (Boolean) first;
                SessionState state = (SessionState) second;
                Ta.e_2 completion = (Ta.e_2) third;
                SyncStateLambda lambda = new SyncStateLambda(3, 0, completion);
                lambda.enabled = flag;
                lambda.session = state;
                return lambda.invokeSuspend(Pa.B_2.a);
            }
            case 1: {
                // Variants 1, 3, 4 and the default take the state first, so passing the boolean
                // first throws ClassCastException here.
                SessionState state = (SessionState) first;
                boolean flag = (Boolean) second;
                Ta.e_2 completion = (Ta.e_2) third;
                SyncStateLambda lambda = new SyncStateLambda(3, 1, completion);
                lambda.session = state;
                lambda.enabled = flag;
                return lambda.invokeSuspend(Pa.B_2.a);
            }
            case 2: {
                boolean flag = (Boolean) first;
                SessionState state = (SessionState) second;
                Ta.e_2 completion = (Ta.e_2) third;
                SyncStateLambda lambda = new SyncStateLambda(3, 2, completion);
                lambda.enabled = flag;
                lambda.session = state;
                return lambda.invokeSuspend(Pa.B_2.a);
            }
            case 3: {
                SessionState state = (SessionState) first;
                boolean flag = (Boolean) second;
                Ta.e_2 completion = (Ta.e_2) third;
                SyncStateLambda lambda = new SyncStateLambda(3, 3, completion);
                lambda.session = state;
                lambda.enabled = flag;
                return lambda.invokeSuspend(Pa.B_2.a);
            }
            case 4: {
                SessionState state = (SessionState) first;
                boolean flag = (Boolean) second;
                Ta.e_2 completion = (Ta.e_2) third;
                SyncStateLambda lambda = new SyncStateLambda(3, 4, completion);
                lambda.session = state;
                lambda.enabled = flag;
                return lambda.invokeSuspend(Pa.B_2.a);
            }
            // Covers variant 5 and any value outside 0 to 4, and creates a variant 5 instance each
            // time.
            default: {
                SessionState state = (SessionState) first;
                boolean flag = (Boolean) second;
                Ta.e_2 completion = (Ta.e_2) third;
                SyncStateLambda lambda = new SyncStateLambda(3, 5, completion);
                lambda.session = state;
                lambda.enabled = flag;
                return lambda.invokeSuspend(Pa.B_2.a);
            }
        }
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        switch(this.variant) {
            case 0: {
                Ua.a_2 suspended = Ua.a_2.COROUTINE_SUSPENDED;
                v3.i_2.w0(result);
                boolean flag = this.enabled;
                SessionValue value = this.session.value();
                // Both conditions must hold: a state with a value and flag false gives null, and
                // so does flag true with value() returning null.
                return value != null && flag ? value : null;
            }
            case 1: {
                Ua.a_2 suspended = Ua.a_2.COROUTINE_SUSPENDED;
                v3.i_2.w0(result);
                // Leaves the whole decision to the state's resolve, which is given the stored
                // boolean.
                return this.session.resolve(this.enabled);
            }
            case 2: {
                Ua.a_2 suspended = Ua.a_2.COROUTINE_SUSPENDED;
                v3.i_2.w0(result);
                boolean flag = this.enabled;
                SessionValue value = this.session.value();
                return value != null && flag ? value : null;
            }
            case 3: {
                Ua.a_2 suspended = Ua.a_2.COROUTINE_SUSPENDED;
                v3.i_2.w0(result);
                return this.session.resolve(this.enabled);
            }
            case 4: {
                Ua.a_2 suspended = Ua.a_2.COROUTINE_SUSPENDED;
                v3.i_2.w0(result);
                return this.session.resolve(this.enabled);
            }
            default: {
                Ua.a_2 suspended = Ua.a_2.COROUTINE_SUSPENDED;
                v3.i_2.w0(result);
                return this.session.resolve(this.enabled);
            }
        }
    }


}
