/*
 * RelativeLayout that always measures as a square whose side is the width.
 */
package com.king.desy.xolo.Main.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(0, widthMeasureSpec);
        int height = View.getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(width, height);

        int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        // Passing the width spec for both dimensions lets this call set the final size; a width of
        // 400 px and a height of 600 px ends as 400×400.
        super.onMeasure(childWidthMeasureSpec, childWidthMeasureSpec);
    }
}
