/*
 * Finds the intro pager and its two buttons once in a root inflated elsewhere, and keeps them in
 * final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.king.desy.xolo.R;

/**
 * The intro screen's pager and its next/back buttons.
 */
public final class IntroViews {
    public final View root;
    public final ViewPager2 viewPager;
    public final TextView next;
    public final TextView back;

    /**
     * A missing id leaves its field null, and a view of another type throws ClassCastException
     * here.
     */
    public IntroViews(View root) {
        this.root = root;
        this.viewPager = root.findViewById(R.id.viewPager);
        this.next = root.findViewById(R.id.next);
        this.back = root.findViewById(R.id.back);
    }
}
