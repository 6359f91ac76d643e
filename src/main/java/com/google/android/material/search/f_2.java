package com.google.android.material.search;

import android.view.View;
import android.view.ViewGroup;

import q0.r0_2;

/**
 * The base margins are kept separately and the inset values are added fresh on each call, so
 * repeated dispatches never accumulate. The insets are returned unconsumed.
 */
public final class f_2 implements q0.q {
  public final ViewGroup.MarginLayoutParams margins;
  public final int leftMargin;
  public final int rightMargin;

  public f_2(ViewGroup.MarginLayoutParams margins, int leftMargin, int rightMargin) {
    this.margins = margins;
    this.leftMargin = leftMargin;
    this.rightMargin = rightMargin;
  }

  @Override
  public final r0_2 e(View view, r0_2 insets) {
    ViewGroup.MarginLayoutParams marginLayoutParams = this.margins;
    int left = this.leftMargin;
    int right = this.rightMargin;
    int state = SearchView.A;
    marginLayoutParams.leftMargin = left + insets.b();
    marginLayoutParams.rightMargin = right + insets.c();
    return insets;
  }
}
