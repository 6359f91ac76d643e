/*
 * Listens to the expand animation when a SearchBar is attached. At the start it makes the
 * controller's c layout visible and hides the bar's center view, stopping its animation if it can
 * animate. At the end it marks the search view SHOWN. The SHOWING state is not set here, because
 * h_2 case 0 sets it before the animation is posted.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import animation.AnimatableView;

public final class n_2 extends AnimatorListenerAdapter {
    public final r_2 a;
   public n_2(r_2 host) {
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
        SearchBar searchBar = this.a.m;
        View centerView = searchBar.getCenterView();
        // The null check is separate, because instanceof is false for null but the alpha call
        // still needs a non-null view.
        if (centerView instanceof AnimatableView) {
            ((AnimatableView) centerView).stopAnimation();
        }
        if (centerView != null) {
            centerView.setAlpha(0.0f);
        }
    }
}
