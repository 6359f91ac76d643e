package com.google.android.material.search;

import android.view.View;

/**
 * Calls a on attach and b on detach with the same two bar fields, so every attach is matched by a
 * detach.
 */
public final class a_2 implements View.OnAttachStateChangeListener {
  public final SearchBar bar;

  public a_2(SearchBar bar) {
    this.bar = bar;
  }

  @Override
  public final void onViewAttachedToWindow(View v) {
    r0.c_2.a(
        bar.A0,
        bar.B0);
  }

  @Override
  public final void onViewDetachedFromWindow(View v) {
    r0.c_2.b(
        bar.A0,
        bar.B0);
  }
}
