/*
 * Inflates the erase screen's layout and checks that each required child is present before keeping
 * references to the ones the screen uses. inflate looks the children up in a fixed order and
 * builds the binding only when none is missing. The first absent view aborts it with a
 * NullPointerException that names that view's resource. The constructor just stores its arguments
 * in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.king.desy.xolo.R;

public final class EraseBinding {
    public final FrameLayout adFrame;
    public final ImageView backImage;
    public final SeekBar brushBar;
    public final TextView eraseText;
    public final ImageView redoImage;
    public final FrameLayout removeFrame;
    public final TextView restoreText;
    /**
     * rootLinear holds the inflated root, which inflate casts to LinearLayout; a layout whose root
     * is another type fails with ClassCastException rather than with the missing-view error.
     */
    public final LinearLayout rootLinear;
    public final ImageView doneImage;
    public final FrameLayout addFrame;
    public final ImageView undoImage;
    public final TextView zoomText;

    /**
     * Parameters bind by position, and several neighbours share a type. adFrame and addFrame are
     * adjacent FrameLayouts, and backImage and doneImage are adjacent ImageViews, so swapping
     * either pair compiles and binds the wrong view.
     */
    public EraseBinding(LinearLayout rootView, FrameLayout adFrame, FrameLayout addFrame, ImageView backImage, ImageView doneImage, TextView eraseText, ImageView redoImage, FrameLayout removeFrame, TextView restoreText, SeekBar brushBar, ImageView undoImage, TextView zoomText) {
        this.rootLinear = rootView;
        this.adFrame = adFrame;
        this.addFrame = addFrame;
        this.backImage = backImage;
        this.doneImage = doneImage;
        this.eraseText = eraseText;
        this.redoImage = redoImage;
        this.removeFrame = removeFrame;
        this.restoreText = restoreText;
        this.brushBar = brushBar;
        this.undoImage = undoImage;
        this.zoomText = zoomText;
    }

    // Each required child view is looked up in turn; i tracks the id reported when one is missing
    public static EraseBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root without attaching it
        // to any container, so the caller decides where it goes.
        View rootView = inflater.inflate(R.layout.activity_erase, null, false);
        // Worked case: if ad_frame and addview are found but back comes back null, the chain stops
        // with i equal to R.id.back, and the message names back.
        int i = R.id.ad_frame;
        FrameLayout adFrame = (FrameLayout) androidx.activity.o_2.l(rootView, R.id.ad_frame);
        if (adFrame != null) {
            i = R.id.addview;
            FrameLayout addFrame = (FrameLayout) androidx.activity.o_2.l(rootView, R.id.addview);
            if (addFrame != null) {
                i = R.id.back;
                ImageView backImage = (ImageView) androidx.activity.o_2.l(rootView, R.id.back);
                if (backImage != null) {
                    i = R.id.bottom_linear;
                    // bottomLinear, originalImage and toolbar are only checked, and inflate fails
                    // if any of them is missing even though none is passed to the constructor.
                    LinearLayout bottomLinear = (LinearLayout) androidx.activity.o_2.l(rootView, R.id.bottom_linear);
                    if (bottomLinear != null) {
                        i = R.id.done;
                        ImageView doneImage = (ImageView) androidx.activity.o_2.l(rootView, R.id.done);
                        if (doneImage != null) {
                            i = R.id.erase_text;
                            TextView eraseText = (TextView) androidx.activity.o_2.l(rootView, R.id.erase_text);
                            if (eraseText != null) {
                                i = R.id.original;
                                ImageView originalImage = (ImageView) androidx.activity.o_2.l(rootView, R.id.original);
                                if (originalImage != null) {
                                    i = R.id.redo;
                                    ImageView redoImage = (ImageView) androidx.activity.o_2.l(rootView, R.id.redo);
                                    if (redoImage != null) {
                                        i = R.id.remove_frame;
                                        FrameLayout removeFrame = (FrameLayout) androidx.activity.o_2.l(rootView, R.id.remove_frame);
                                        if (removeFrame != null) {
                                            i = R.id.restore_text;
                                            TextView restoreText = (TextView) androidx.activity.o_2.l(rootView, R.id.restore_text);
                                            if (restoreText != null) {
                                                i = R.id.seekbar;
                                                SeekBar brushBar = (SeekBar) androidx.activity.o_2.l(rootView, R.id.seekbar);
                                                if (brushBar != null) {
                                                    i = R.id.toolbar;
                                                    RelativeLayout toolbar = (RelativeLayout) androidx.activity.o_2.l(rootView, R.id.toolbar);
                                                    if (toolbar != null) {
                                                        i = R.id.undo;
                                                        ImageView undoImage = (ImageView) androidx.activity.o_2.l(rootView, R.id.undo);
                                                        if (undoImage != null) {
                                                            i = R.id.zoom_text;
                                                            TextView zoomText = (TextView) androidx.activity.o_2.l(rootView, R.id.zoom_text);
                                                            if (zoomText != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null; the arguments keep the lookup order
                                                                // minus the three checked-only views.
                                                                return new EraseBinding((LinearLayout) rootView, adFrame, addFrame, backImage,
                                                                        doneImage, eraseText, redoImage, removeFrame, restoreText,
                                                                        brushBar, undoImage, zoomText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through to this single throw, so there is one error path,
        // and getResourceName turns i into a package, type and entry name instead of a raw
        // integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
