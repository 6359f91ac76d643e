/*
 * Holds one header's views behind two constructors that accept different layouts; the fields use
 * the broad View and ViewGroup types so that both constructors can fill them.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViews {
    public final ViewGroup contentGroup;
    public final View actionView;
    public final ImageView iconImage;
    public final FrameLayout titleFrame;
    public final View leftView;
    public final View rightView;
    public final View subtitleView;
    public final ViewGroup rootGroup;

    /**
     * Fills the fields from a LinearLayout root with a Toolbar as contentGroup, and here every
     * View field holds an ImageView.
     */
    public HeaderViews(LinearLayout rootView, ImageView iconImage, ImageView leftView, FrameLayout titleFrame, ImageView rightView, ImageView subtitleView, ImageView actionView, Toolbar contentGroup) {
        this.rootGroup = rootView;
        this.iconImage = iconImage;
        this.leftView = leftView;
        this.titleFrame = titleFrame;
        this.rightView = rightView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.contentGroup = contentGroup;
    }

    /**
     * Fills them from a RelativeLayout root with a RecyclerView as contentGroup, with TextViews
     * for subtitleView and actionView and RelativeLayouts for leftView and rightView. A cast that
     * works on instances from one constructor fails with ClassCastException on instances from the
     * other.
     */
    public HeaderViews(RelativeLayout rootView, TextView subtitleView, FrameLayout titleFrame, ImageView iconImage, RelativeLayout leftView, RelativeLayout rightView, RecyclerView contentGroup, TextView actionView) {
        this.rootGroup = rootView;
        this.subtitleView = subtitleView;
        this.titleFrame = titleFrame;
        this.iconImage = iconImage;
        this.leftView = leftView;
        this.rightView = rightView;
        this.contentGroup = contentGroup;
        this.actionView = actionView;
    }
}
