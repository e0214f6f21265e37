/*
 * Adapts a stored c_2 function into a java.util.function.Predicate, with kind choosing which
 * static helper of HomePageKt$HomePage$18$1$1$3$1$1$1$3$5$2 tests each object.
 */
package com.alvarix.ui.home;

import java.util.function.Predicate;

import cb.c_2;

public final class HomePagePredicate implements Predicate {
    public final int kind;
    public final c_2 function;

    public HomePagePredicate(c_2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.kind;
        c_2 function = this.function;
        // the kind picks which marker filter of the home page is applied
        switch (i) {
            // A kind of 0 maps to a, 1 maps to f, and any other value maps to e; each helper gets
            // the function and the tested object.
            case 0:
                return HomePageKt$HomePage$18$1$1$3$1$1$1$3$5$2.a(function, obj);
            case 1:
                return HomePageKt$HomePage$18$1$1$3$1$1$1$3$5$2.f(function, obj);
            default:
                return HomePageKt$HomePage$18$1$1$3$1$1$1$3$5$2.e(function, obj);
        }
    }
}
