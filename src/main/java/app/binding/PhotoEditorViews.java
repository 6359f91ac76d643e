package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import color.photo.coview.PuzzleView;

import com.king.desy.xolo.Text.Model.StickerView;

/**
 * Holds the photo editor's child views; every field is final and assigned exactly once in the
 * constructor.
 */
public final class PhotoEditorViews {
    public final SeekBar brightnessBar;
    public final FrameLayout canvasFrame;
    public final ImageView closeImage;
    public final SeekBar contrastBar;
    public final FrameLayout overlayFrame;
    public final RelativeLayout firstRelative;
    public final RecyclerView filterList;
    public final ImageView resultImage;
    public final RecyclerView colorList;
    public final RecyclerView effectList;
    public final RecyclerView fontList;
    public final RecyclerView frameList;
    public final LinearLayout bottomLinear;
    public final LinearLayout panelLinear;
    public final ImageView originalImage;
    public final RelativeLayout secondRelative;
    public final RecyclerView shapeList;
    public final SeekBar opacityBar;
    public final ImageView stickerImage;
    public final RecyclerView stickerList;
    public final RelativeLayout stickerRelative;
    public final LinearLayout sheetLinear;
    public final ImageView undoImage;
    public final StickerView stickerView;
    public final RecyclerView textList;
    public final LinearLayout toolbarLinear;
    public final RecyclerView toolList;
    public final PuzzleView puzzleView;

    /**
     * Eight RecyclerView parameters run back to back from filterList to toolList, followed by
     * three SeekBars, so the compiler cannot catch two swapped lists or bars. stickerList sits
     * earlier, on its own. Arguments must follow this parameter order, not the field order.
     */
    public PhotoEditorViews(LinearLayout rootView, ImageView originalImage, ImageView resultImage, LinearLayout toolbarLinear, ImageView closeImage, FrameLayout canvasFrame, LinearLayout panelLinear, LinearLayout sheetLinear, ImageView stickerImage, RecyclerView stickerList, FrameLayout overlayFrame, ImageView undoImage, LinearLayout bottomLinear, PuzzleView puzzleView, RelativeLayout firstRelative, RelativeLayout secondRelative, RecyclerView filterList, RecyclerView fontList, RecyclerView colorList, RecyclerView shapeList, RecyclerView frameList, RecyclerView textList, RecyclerView effectList, RecyclerView toolList, SeekBar brightnessBar, SeekBar contrastBar, SeekBar opacityBar, StickerView stickerView, RelativeLayout stickerRelative) {
        this.originalImage = originalImage;
        this.resultImage = resultImage;
        this.toolbarLinear = toolbarLinear;
        this.closeImage = closeImage;
        this.canvasFrame = canvasFrame;
        this.panelLinear = panelLinear;
        this.sheetLinear = sheetLinear;
        this.stickerImage = stickerImage;
        this.stickerList = stickerList;
        this.overlayFrame = overlayFrame;
        this.undoImage = undoImage;
        this.bottomLinear = bottomLinear;
        this.puzzleView = puzzleView;
        this.firstRelative = firstRelative;
        this.secondRelative = secondRelative;
        this.filterList = filterList;
        this.fontList = fontList;
        this.colorList = colorList;
        this.shapeList = shapeList;
        this.frameList = frameList;
        this.textList = textList;
        this.effectList = effectList;
        this.toolList = toolList;
        this.brightnessBar = brightnessBar;
        this.contrastBar = contrastBar;
        this.opacityBar = opacityBar;
        this.stickerView = stickerView;
        this.stickerRelative = stickerRelative;
    }
}
