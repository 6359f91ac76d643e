/*
 * Bundles the views of an editing screen built around a ScaleImage, with a StartPointSeekBar, an
 * ArcSeekBar in its own frame, and the rows, buttons and labels around them. The constructor only
 * copies each argument into a final field, so every reference is fixed for the object's life.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.desy.xolo.BodyShape.ScaleImage;
import com.king.desy.xolo.BodyShape.StartPointSeekBar;
import com.marcinmoskala.arcseekbar.ArcSeekBar;

public final class ShapeEditorViews {
    public final LinearLayout buttonLinear;
    public final LinearLayout colorLinear;
    public final LinearLayout columnLinear;
    public final FrameLayout arcFrame;
    public final ArcSeekBar arcSeekBar;
    public final TextView valueText;
    public final ImageView compareButton;
    public final LinearLayout rowLinear;
    public final LinearLayout opacityLinear;
    public final LinearLayout toolLinear;
    public final LinearLayout sliderLinear;
    /**
     * shapeSeekBar is the first argument after the root, while arcSeekBar comes late beside
     * arcFrame; the two sliders have different types, so the compiler rejects a swap between them.
     */
    public final StartPointSeekBar shapeSeekBar;
    public final FrameLayout optionFrame;
    public final ImageView doneImage;
    public final ImageView backImage;
    public final ImageView undoButton;
    public final ImageView iconImage;
    public final TextView labelText;
    public final LinearLayout sizeLinear;
    public final ImageView redoButton;
    public final ImageView toolImage;
    public final TextView titleText;
    public final ScaleImage scaleImage;

    /**
     * Arguments are positional, and runs of one type let a swap compile and bind the wrong view:
     * sizeLinear, colorLinear, opacityLinear; backImage, doneImage, undoButton; titleText,
     * valueText, labelText. Callers must keep this parameter order, which differs from the field
     * order.
     */
    public ShapeEditorViews(RelativeLayout rootView, StartPointSeekBar shapeSeekBar, LinearLayout sizeLinear, LinearLayout colorLinear, LinearLayout opacityLinear, ImageView compareButton, ImageView iconImage, LinearLayout sliderLinear, ImageView toolImage, LinearLayout toolLinear, ImageView redoButton, FrameLayout optionFrame, ImageView backImage, ImageView doneImage, ImageView undoButton, LinearLayout buttonLinear, LinearLayout rowLinear, LinearLayout columnLinear, ScaleImage scaleImage, FrameLayout arcFrame, ArcSeekBar arcSeekBar, TextView titleText, TextView valueText, TextView labelText) {
        this.shapeSeekBar = shapeSeekBar;
        this.sizeLinear = sizeLinear;
        this.colorLinear = colorLinear;
        this.opacityLinear = opacityLinear;
        this.compareButton = compareButton;
        // compareButton directly precedes iconImage, and toolImage follows after sliderLinear, so
        // these ImageViews can also be swapped silently.
        this.iconImage = iconImage;
        this.sliderLinear = sliderLinear;
        this.toolImage = toolImage;
        this.toolLinear = toolLinear;
        // redoButton is not next to undoButton: optionFrame, backImage and doneImage come between
        // them in the parameters.
        this.redoButton = redoButton;
        this.optionFrame = optionFrame;
        this.backImage = backImage;
        this.doneImage = doneImage;
        this.undoButton = undoButton;
        this.buttonLinear = buttonLinear;
        // buttonLinear, rowLinear and columnLinear form a second run of three LinearLayouts after
        // the ImageViews.
        this.rowLinear = rowLinear;
        this.columnLinear = columnLinear;
        this.scaleImage = scaleImage;
        this.arcFrame = arcFrame;
        this.arcSeekBar = arcSeekBar;
        this.titleText = titleText;
        this.valueText = valueText;
        this.labelText = labelText;
    }
}
