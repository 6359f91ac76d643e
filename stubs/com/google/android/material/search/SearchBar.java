package com.google.android.material.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

/**
 * Stand-in for Material's SearchBar (Material 1.8+): a toolbar with a text, an optional centre
 * view and menu; A0 the accessibility manager and B0 the touch-exploration listener that makes the
 * bar focusable in touch mode (registered by a_2 while attached).
 */
public class SearchBar extends Toolbar {
    public static final int C0 = 0;

    public final AccessibilityManager A0;
    public final AccessibilityManagerCompat.TouchExplorationStateChangeListener B0 = this::setFocusableInTouchMode;
    private final TextView textView;
    /**
     * Never assigned, so getCenterView always gives null in this stub, unlike Material's
     * SearchBar, which returns the centre view set on it.
     */
    private final View centerView = null;
    private int menuResId = -1;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        A0 = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        textView = new TextView(context);
        addView(textView);
        addOnAttachStateChangeListener(new a_2(this));
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public View getCenterView() {
        return centerView;
    }

    public int getMenuResId() {
        return menuResId;
    }

    @Override
    public void inflateMenu(int resId) {
        super.inflateMenu(resId);
        menuResId = resId;
    }
}
