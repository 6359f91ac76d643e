package com.google.android.material.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

/**
 * Stand-in for Material's SearchView (Material 1.8+, newer than the 1.4.0 linked here), with the
 * members the recovered search files use under their names: y the transition state, o the
 * animation helper, g the toolbar, j the text field, u whether the bar's menu is copied, b/c/d
 * hide the keyboard / adjust-nothing soft input / show the keyboard.
 */
public class SearchView extends FrameLayout {
    public static final int A = 0;

    public TransitionState y = TransitionState.HIDDEN;
    public final r_2 o;
    public final Toolbar g;
    public final EditText j;
    public boolean u = true;
    private final ClippableRoundedCornerLayout rootView;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = new ClippableRoundedCornerLayout(context);
        rootView.setVisibility(View.GONE);
        g = new Toolbar(context);
        j = new EditText(context);
        rootView.addView(g, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.addView(j, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(rootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        o = new r_2(this, rootView, g, j);
    }

    /**
     * In this stub the state is only stored: no transition listeners run and accessibility is left
     * as it is, whereas Material's SearchView also notifies its listeners of the change.
     */
    public void setTransitionState(TransitionState state) {
        y = state;
    }

    /** Hides the siblings from accessibility while the view is shown. */
    public void setModalForAccessibility(boolean modal) {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != this) {
                ViewCompat.setImportantForAccessibility(child, modal
                        ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                        : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            }
        }
    }

    /** Clears the focus and hides the keyboard. */
    public void b() {
        j.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(j.getWindowToken(), 0);
        }
    }

    /** Whether the window's soft input mode is adjustNothing. */
    public boolean c() {
        if (!(getContext() instanceof android.app.Activity)) {
            return false;
        }
        int mode = ((android.app.Activity) getContext()).getWindow().getAttributes().softInputMode;
        return (mode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST) == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
    }

    /** Focuses the text field and shows the keyboard. */
    public void d() {
        if (j.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(j, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /** Pads the toolbar's top by the status bar inset. */
    public static void a(SearchView searchView, WindowInsetsCompat insets) {
        searchView.g.setPadding(searchView.g.getPaddingLeft(), insets.getSystemWindowInsetTop(),
                searchView.g.getPaddingRight(), searchView.g.getPaddingBottom());
    }

    public enum TransitionState {
        HIDING, HIDDEN, SHOWING, SHOWN
    }
}
