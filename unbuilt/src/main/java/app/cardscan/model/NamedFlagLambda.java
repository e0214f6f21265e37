/*
 * Seven three-argument suspend bodies share this class and are picked by variant, and each turns a
 * boolean and a String into NamedFlag(label, value). invoke makes a new instance that holds the
 * completion and both arguments, then runs invokeSuspend on it straight away with Pa.B_2.a, and
 * the new instance's branch reads the stored fields back. The variants differ only in argument
 * order: variant 5 expects the String first, and every other variant expects the boolean first.
 */
package app.cardscan.model;

import app.flags.NamedFlag;

public final class NamedFlagLambda extends Va.j implements cb.f_2 {

    // selects which of the merged lambda bodies runs
    public final int variant;

    /**
     * Receives the boolean argument from invoke; as a primitive field it stays false until then.
     */
    public boolean flag;
    /**
     * Receives the String argument from invoke; a null label is accepted by the cast and passes
     * unchanged into NamedFlag.
     */
    public String text;


    /**
     * arity goes to the superclass; invoke always passes 3, matching its three parameters.
     */
    public NamedFlagLambda(int arity, int variant, Ta.e_2 completion)
    {
        this.variant = variant;
        super(arity, completion);
    }

    /**
     * The receiver works as a factory, and its own flag and text are not read here.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch(this.variant) {
            case 0: {
                // Unboxing means a null first argument throws NullPointerException, and a
                // non-Boolean first argument throws ClassCastException.
                boolean value = (Boolean) first;
                String label = (String) second;
                Ta.e_2 completion = (Ta.e_2) third;
                // The new instance gets the same variant, so invokeSuspend on it takes the
                // matching case below.
                NamedFlagLambda lambda = new NamedFlagLambda(3, 0, completion);
                lambda.flag = value;
                lambda.text = label;
                return lambda.invokeSuspend(Pa.B_2.a);
            }
            case 1: {
                boolean value = (Boolean) first;
                String label = (String) second;
                Ta.e_2 completion = (Ta.e_2) third;
                NamedFlagLambda lambda = new NamedFlagLambda(3, 1, completion);
                lambda.flag = value;
                lambda.text = label;
                return lambda.invokeSuspend(Pa.B_2.a);
            }
            case 2: {
                boolean value = (Boolean) first;
                String label = (String) second;
                Ta.e_2 completion = (Ta.e_2) third;
                NamedFlagLambda lambda = new NamedFlagLambda(3, 2, completion);
                lambda.flag = value;
                lambda.text = label;
                return lambda.invokeSuspend(Pa.B_2.a);
            }
            case 3: {
                boolean value = (Boolean) first;
                String label = (String) second;
                Ta.e_2 completion = (Ta.e_2) third;
                NamedFlagLambda lambda = new NamedFlagLambda(3, 3, completion);
                lambda.flag = value;
                lambda.text = label;
                return lambda.invokeSuspend(Pa.B_2.a);
            }
            case 4: {
                boolean value = (Boolean) first;
                String label = (String) second;
                Ta.e_2 completion = (Ta.e_2) third;
                NamedFlagLambda lambda = new NamedFlagLambda(3, 4, completion);
                lambda.flag = value;
                lambda.text = label;
                return lambda.invokeSuspend(Pa.B_2.a);
            }
            // This is the only variant that takes the String first and the boolean second; a
            // caller passing them the other way round gets a ClassCastException here.
            case 5: {
                String label = (String) first;
                boolean value = (Boolean) second;
                Ta.e_2 completion = (Ta.e_2) third;
                NamedFlagLambda lambda = new NamedFlagLambda(3, 5, completion);
                lambda.text = label;
                lambda.flag = value;
                return lambda.invokeSuspend(Pa.B_2.a);
            }
            // Catches variant 6 and any value outside 0 to 5, and in every such case it creates a
            // variant 6 instance.
            default: {
                boolean value = (Boolean) first;
                String label = (String) second;
                Ta.e_2 completion = (Ta.e_2) third;
                NamedFlagLambda lambda = new NamedFlagLambda(3, 6, completion);
                lambda.flag = value;
                lambda.text = label;
                return lambda.invokeSuspend(Pa.B_2.a);
            }
        }
    }

    /**
     * Meant to run on the instance made by invoke after its fields are set; on an instance fresh
     * from the constructor it would build NamedFlag(null, false).
     */
    @Override 
    public final Object invokeSuspend(Object result) {
        switch(this.variant) {
            case 0: {
                Ua.a_2 suspended = Ua.a_2.COROUTINE_SUSPENDED;
                // result goes to v3.i_2.w0 before any field is read, so the flag is built only
                // after that call returns normally.
                v3.i_2.w0(result);
                boolean value = this.flag;
                String label = this.text;
                // NamedFlag takes the label first and the flag second, which is the reverse of how
                // variants 0 to 4 and 6 receive them.
                return new NamedFlag(label, value);
            }
            case 1: {
                Ua.a_2 suspended = Ua.a_2.COROUTINE_SUSPENDED;
                v3.i_2.w0(result);
                boolean value = this.flag;
                String label = this.text;
                return new NamedFlag(label, value);
            }
            case 2: {
                Ua.a_2 suspended = Ua.a_2.COROUTINE_SUSPENDED;
                v3.i_2.w0(result);
                boolean value = this.flag;
                String label = this.text;
                return new NamedFlag(label, value);
            }
            case 3: {
                Ua.a_2 suspended = Ua.a_2.COROUTINE_SUSPENDED;
                v3.i_2.w0(result);
                boolean value = this.flag;
                String label = this.text;
                return new NamedFlag(label, value);
            }
            case 4: {
                Ua.a_2 suspended = Ua.a_2.COROUTINE_SUSPENDED;
                v3.i_2.w0(result);
                boolean value = this.flag;
                String label = this.text;
                return new NamedFlag(label, value);
            }
            // Gives the same output as the other branches; only the order of the field reads
            // follows variant 5's argument order.
            case 5: {
                Ua.a_2 suspended = Ua.a_2.COROUTINE_SUSPENDED;
                v3.i_2.w0(result);
                String label = this.text;
                boolean value = this.flag;
                return new NamedFlag(label, value);
            }
            default: {
                Ua.a_2 suspended = Ua.a_2.COROUTINE_SUSPENDED;
                v3.i_2.w0(result);
                boolean value = this.flag;
                String label = this.text;
                return new NamedFlag(label, value);
            }
        }
    }


}
