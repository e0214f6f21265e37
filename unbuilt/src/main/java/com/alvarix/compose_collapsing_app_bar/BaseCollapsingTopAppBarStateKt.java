/*
 * Builds, and keeps across recompositions, either a CollapsingTopAppBarColumnState or a
 * CollapsingTopAppBarLazyColumnState from a coroutine scope plus a scroll or list state. Each
 * method fills a missing input from its own default when the matching bit of defaults is set. It
 * then reuses the object returned by N, unless an input changed or N yields l_2.a, in which case
 * it builds a new one and stores it through h0.
 */
package com.alvarix.compose_collapsing_app_bar;

import H.G_2;
import H.J_2;

import Z.d_2;
import Z.l_2;
import Z.m_2;
import Z.q_2;
import Z.x_2;

import nb.B_2;

import app.transition.S_2;

public final class BaseCollapsingTopAppBarStateKt {
    public static final CollapsingTopAppBarColumnState rememberCollapsingTopAppBarColumnState(B_2 coroutineScope, CustomScrollState customScrollState, m_2 composer, int changed, int defaults) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.Y(-720805849);
        // Bit 1 swaps in a default scope and bit 2 a default scroll state. With defaults 3 both
        // caller values are ignored; with 0 both are kept.
        if ((defaults & 1) != 0) {
            // reuse the remembered scope holder, creating it on first composition
            Object rememberedScope = composerImpl.N();
            coroutineScope = ((x_2) (rememberedScope == l_2.a ? S_2.c(d_2.D(composerImpl), composerImpl) : rememberedScope)).n;
        }
        if ((defaults & 2) != 0) {
            customScrollState = CustomScrollStateKt.rememberCustomScrollState(0.0f, composerImpl, 0, 1);
        }
        // The non-short-circuit | makes f run for both inputs every time, even when the first one
        // already reports a change.
        boolean changedInputs = composerImpl.f(coroutineScope) | composerImpl.f(customScrollState);
        Object remembered = composerImpl.N();
        if (changedInputs || remembered == l_2.a) {
            remembered = new CollapsingTopAppBarColumnState(coroutineScope, customScrollState);
            composerImpl.h0(remembered);
        }
        CollapsingTopAppBarColumnState collapsingTopAppBarColumnState = (CollapsingTopAppBarColumnState) remembered;
        // Closes the group opened by Y at entry; the two calls stay paired on every path through
        // the method.
        composerImpl.q(false);
        return collapsingTopAppBarColumnState;
    }

    public static final CollapsingTopAppBarLazyColumnState rememberCollapsingTopAppBarLazyColumnState(B_2 coroutineScope, G_2 listState, m_2 composer, int changed, int defaults) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.Y(-377814765);
        if ((defaults & 1) != 0) {
            // reuse the remembered scope holder, creating it on first composition
            Object rememberedScope = composerImpl.N();
            coroutineScope = ((x_2) (rememberedScope == l_2.a ? S_2.c(d_2.D(composerImpl), composerImpl) : rememberedScope)).n;
        }
        if ((defaults & 2) != 0) {
            listState = J_2.a(0, composerImpl, 3);
        }
        // Same check as in the column variant, with listState in place of the scroll state.
        boolean changedInputs = composerImpl.f(coroutineScope) | composerImpl.f(listState);
        Object remembered = composerImpl.N();
        if (changedInputs || remembered == l_2.a) {
            remembered = new CollapsingTopAppBarLazyColumnState(coroutineScope, listState);
            composerImpl.h0(remembered);
        }
        CollapsingTopAppBarLazyColumnState collapsingTopAppBarLazyColumnState = (CollapsingTopAppBarLazyColumnState) remembered;
        composerImpl.q(false);
        return collapsingTopAppBarLazyColumnState;
    }
}
