package com.google.android.material.search;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

/**
 * Stand-in for Material's SearchViewAnimationHelper (Material 1.8+, written r_2 by the callers):
 * a the search view, c its root, g_3 its toolbar, i its text field, m the bound search bar; c and
 * g build the show/hide animations with and without a bar.
 */
public final class r_2 {
    public final SearchView a;
    public final ClippableRoundedCornerLayout c;
    public final Toolbar g_3;
    public final EditText i;
    public SearchBar m;

    r_2(SearchView searchView, ClippableRoundedCornerLayout rootView, Toolbar toolbar, EditText editText) {
        this.a = searchView;
        this.c = rootView;
        this.g_3 = toolbar;
        this.i = editText;
    }

    /** Fades the root in (show) or out (hide) from the search bar. */
    public AnimatorSet c(boolean show) {
        return fade(show, 250L);
    }

    /** Fades the root in or out when no search bar is bound. */
    public AnimatorSet g(boolean show) {
        return fade(show, 300L);
    }

    /**
     * Both animations here only fade the root's alpha over a fixed time and change no visibility;
     * Material's helper also moves and clips views around the search bar.
     */
    private AnimatorSet fade(boolean show, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(c, "alpha", show ? 0f : 1f, show ? 1f : 0f));
        set.setDuration(duration);
        return set;
    }
}
