/*
 * Insets listener that keeps a view's side margins at fixed base values plus the current
 * system-window insets.
 */
package com.google.android.material.search;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class f_2 implements OnApplyWindowInsetsListener {
  public final ViewGroup.MarginLayoutParams margins;
  public final int leftMargin;
  public final int rightMargin;

  public f_2(ViewGroup.MarginLayoutParams margins, int leftMargin, int rightMargin) {
    this.margins = margins;
    this.leftMargin = leftMargin;
    this.rightMargin = rightMargin;
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    ViewGroup.MarginLayoutParams marginLayoutParams = this.margins;
    int left = this.leftMargin;
    int right = this.rightMargin;
    int state = SearchView.A;
    // The margin is rebuilt from the stored base on every dispatch, so repeated dispatches never
    // pile up. For example, a base of 16 with a 24px left inset gives 40.
    marginLayoutParams.leftMargin = left + insets.getSystemWindowInsetLeft();
    marginLayoutParams.rightMargin = right + insets.getSystemWindowInsetRight();
    // The insets are returned unconsumed, so child views still receive them.
    return insets;
  }
}
