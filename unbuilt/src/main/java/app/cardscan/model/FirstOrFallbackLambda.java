/*
 * Two three-argument suspend bodies share this class and are picked by variant. Variant 0 takes a
 * List and a StepEntry and returns what Qa.n_2.u0 yields for the list, or the StepEntry when that
 * is null. Any other variant takes a String and a TextLookup and returns lookup(text). invoke
 * builds a fresh instance that holds the arguments and runs it at once.
 */
package app.cardscan.model;

import app.callbacks.TextLookup;
import app.steps.StepEntry;
import java.util.List;

public final class FirstOrFallbackLambda extends Va.j implements cb.f_2 {

    // selects which of the merged lambda bodies runs
    public final int variant;

    /**
     * Holds the StepEntry for variant 0 and the TextLookup otherwise; invokeSuspend casts it by
     * variant, so a value of the other kind throws ClassCastException.
     */
    public Object fallback;
    /**
     * Holds the List for variant 0 and the String for every other variant.
     */
    public Object values;


    public FirstOrFallbackLambda(int arity, int variant, Ta.e_2 completion)
    {
        this.variant = variant;
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch(this.variant) {
            case 0: {
                List list = (List) first;
                StepEntry entry = (StepEntry) second;
                Ta.e_2 completion = (Ta.e_2) third;
                // The receiver only acts as a factory: the new instance carries the completion and
                // both arguments, and the receiver's own fields are not read.
                FirstOrFallbackLambda lambda = new FirstOrFallbackLambda(3, 0, completion);
                lambda.values = list;
                lambda.fallback = entry;
                return lambda.invokeSuspend(Pa.B_2.a);
            }
            default: {
                String text = (String) first;
                TextLookup lookup = (TextLookup) second;
                Ta.e_2 completion = (Ta.e_2) third;
                // Any variant other than 0 lands here and creates a variant 1 instance, so the
                // default branch of invokeSuspend runs on it.
                FirstOrFallbackLambda lambda = new FirstOrFallbackLambda(3, 1, completion);
                lambda.values = text;
                lambda.fallback = lookup;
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
                List list = (List) this.values;
                StepEntry entry = (StepEntry) this.fallback;
                StepEntry head = (StepEntry) Qa.n_2.u0(list);
                // If the head value is null, the stored StepEntry is returned in its place.
                return head != null ? head : entry;
            }
            default: {
                Ua.a_2 suspended = Ua.a_2.COROUTINE_SUSPENDED;
                v3.i_2.w0(result);
                String text = (String) this.values;
                return ((TextLookup) this.fallback).lookup(text);
            }
        }
    }


}
