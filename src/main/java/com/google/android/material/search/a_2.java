/*
 * Keeps the SearchBar's touch-exploration listener registered only while the bar is in a window:
 * it adds bar.B0 to bar.A0 on attach and removes it on detach.
 */
package com.google.android.material.search;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

public final class a_2 implements View.OnAttachStateChangeListener {
  public final SearchBar bar;

  public a_2(SearchBar bar) {
    this.bar = bar;
  }

  @Override
  public final void onViewAttachedToWindow(View v) {
    AccessibilityManagerCompat.addTouchExplorationStateChangeListener(
        bar.A0,
        bar.B0);
  }

  @Override
  public final void onViewDetachedFromWindow(View v) {
    AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(
        bar.A0,
        bar.B0);
  }
}
