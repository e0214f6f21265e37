/*
 * Runs action.perform() when the SessionState it receives is a TriggerSessionState, and does
 * nothing for any other state. create builds a new instance that shares action and holds the
 * state, and invoke calls create and runs the body at once.
 */
package app.cardscan.model;

import app.actions.StateAction;
import app.callbacks.SessionState;
import app.callbacks.TriggerSessionState;

public final class SessionCheckLambda extends Va.j implements cb.e_2 {

    public Object value;
    public final StateAction action;


    public SessionCheckLambda(StateAction action, Ta.e_2 completion)
    {
        this.action = action;
        super(2, completion);
    }

    @Override
    public final Ta.e_2 create(Object value, Ta.e_2 completion) {
        SessionCheckLambda lambda = new SessionCheckLambda(this.action, completion);
        lambda.value = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        // Casting to SessionState means an argument of another type throws ClassCastException
        // before any action can run.
        SessionCheckLambda lambda = (SessionCheckLambda) create((SessionState) state, (Ta.e_2) completion);
        Pa.B_2 unit = Pa.B_2.a;
        lambda.invokeSuspend(unit);
        // Pa.B_2.a is returned whatever invokeSuspend returns.
        return unit;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        Ua.a_2 suspended = Ua.a_2.COROUTINE_SUSPENDED;
        v3.i_2.w0(result);
        // A null value fails instanceof, so no action runs for it.
        if((SessionState) this.value instanceof TriggerSessionState) {
            this.action.perform();
        }

        return Pa.B_2.a;
    }


}
