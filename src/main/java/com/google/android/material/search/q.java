/*
 * Listens to the collapse animation in the same way as o_2. It sets HIDING at the start. At the
 * end it makes the c layout GONE, calls b() when a.c() is false and sets HIDDEN.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class q extends AnimatorListenerAdapter {
    public final r_2 a;
    public q(r_2 host) {
        this.a = host;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.a.c.setVisibility(View.GONE);
        if (!this.a.a.c()) {
            this.a.a.b();
        }
        this.a.a.setTransitionState(SearchView.TransitionState.HIDDEN);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.a.a.setTransitionState(SearchView.TransitionState.HIDING);
    }
}
