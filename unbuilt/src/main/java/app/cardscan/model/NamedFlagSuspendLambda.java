/*
 * Turns a boolean and a String into a NamedFlag, pairs it with repo.key in a Pa.k, and returns
 * whatever o6.z_2.C gives for that pair. invoke builds a new instance that shares repo and runs it
 * immediately.
 */
package app.cardscan.model;

import app.callbacks.SessionKey;
import app.flags.NamedFlag;

public final class NamedFlagSuspendLambda extends Va.j implements cb.f_2 {

    public boolean enabled;
    public String name;
    public final KeyHolder repo;


    public NamedFlagSuspendLambda(KeyHolder repo, Ta.e_2 completion)
    {
        this.repo = repo;
        super(3, completion);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        boolean flag = (Boolean) first;
        String label = (String) second;
        Ta.e_2 completion = (Ta.e_2) third;
        NamedFlagSuspendLambda lambda = new NamedFlagSuspendLambda(this.repo, completion);
        lambda.enabled = flag;
        lambda.name = label;
        return lambda.invokeSuspend(Pa.B_2.a);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        Ua.a_2 suspended = Ua.a_2.COROUTINE_SUSPENDED;
        v3.i_2.w0(result);
        boolean flag = this.enabled;
        String label = this.name;
        // key is read when this body runs rather than when the lambda was built, so it reflects
        // repo's key at that moment.
        SessionKey key = this.repo.key;
        NamedFlag namedFlag = new NamedFlag(label, flag);
        return o6.z_2.C(new Pa.k(key, namedFlag));
    }


}
