/*
 * Listens to the expand animation when no search bar handles the start. The c layout is made
 * visible and the state set to SHOWING at the start, and the view is marked SHOWN at the end after
 * d() is called when a.c() is false.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class p_2 extends AnimatorListenerAdapter {
    public final r_2 a;
    public p_2(r_2 host) {
        this.a = host;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.a.a.c()) {
            this.a.a.d();
        }
        this.a.a.setTransitionState(SearchView.TransitionState.SHOWN);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.a.c.setVisibility(View.VISIBLE);
        this.a.a.setTransitionState(SearchView.TransitionState.SHOWING);
    }
}
