/*
 * Touch listener whose mode decides how target is cast. Mode 0 treats target as a SearchView. Any
 * other mode treats it as a BodyMainActivity and gives a before/after preview: the original bitmap
 * shows while pressed and the current bitmap shows on release.
 */
package com.google.android.material.search;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.BodyShape.BodyMainActivity;

public final class c_2 implements View.OnTouchListener {
  public final int mode;
  public final KeyEvent.Callback target;

  public c_2(KeyEvent.Callback callback, int mode) {
    this.mode = mode;
    this.target = callback;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    switch (this.mode) {
      case 0:
        {
          SearchView searchView = (SearchView) this.target;
          int state = SearchView.A;
          if (searchView.c()) {
            searchView.b();
          }
          // Returning false leaves the touch unconsumed, so the search view still handles it as
          // usual.
          return false;
        }
      default:
        {
          BodyMainActivity bodyMainActivity = (BodyMainActivity) this.target;
          int currentMode = BodyMainActivity.currentMode;
          bodyMainActivity.getClass();
          int action = motionEvent.getAction();
          // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Moves change nothing,
          // so the original stays visible for the whole press.
          if (action == 0) {
            bodyMainActivity.binding.scaleImage.setImageBitmap(bodyMainActivity.originalBitmap);
          } else if (action == 1 || action == 3) {
            bodyMainActivity.binding.scaleImage.setImageBitmap(bodyMainActivity.currentBitmap);
          }
          // Consuming the gesture makes the later UP or CANCEL event come back to this listener,
          // which restores the current bitmap.
          return true;
        }
    }
  }
}
