/*
 * Collects the views of a multi-panel layout editor: a PuzzleView canvas, a StickerView, the
 * background, border, layout, sticker and text panels, and the lists and sliders that drive them.
 * The constructor copies each argument into a final field and does nothing else, so the object
 * only bundles references for whatever builds the screen.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import color.photo.coview.PuzzleView;

import com.king.desy.xolo.Text.Model.StickerView;

public final class PhotoEditorViews {
    /**
     * borderBar, radiusBar and stickerOpacityBar are filled from the three trailing SeekBar
     * parameters, in that order.
     */
    public final SeekBar borderBar;
    public final FrameLayout canvasFrame;
    public final ImageView closeImage;
    public final SeekBar radiusBar;
    public final FrameLayout bannerFrame;
    public final RelativeLayout backgroundCategoryPanel;
    public final RecyclerView backgroundCategoryList;
    public final ImageView saveButton;
    public final RecyclerView backgroundItemList;
    public final RecyclerView mainToolList;
    public final RecyclerView layoutList;
    public final RecyclerView ratioList;
    public final LinearLayout borderPanel;
    public final LinearLayout backgroundPanel;
    public final ImageView addSticker;
    public final RelativeLayout textPanel;
    public final RecyclerView layoutOptionList;
    public final SeekBar stickerOpacityBar;
    public final ImageView doneButton;
    public final RecyclerView stickerCategoryList;
    public final RelativeLayout stickerPicker;
    public final LinearLayout layoutPanel;
    public final ImageView backgroundCloseButton;
    public final StickerView stickerView;
    public final RecyclerView stickerGrid;
    public final LinearLayout stickerPanel;
    public final RecyclerView pieceToolList;
    public final PuzzleView puzzleView;

    /**
     * Eight RecyclerView parameters run back to back from backgroundCategoryList to
     * pieceToolList, followed by three SeekBars, so the compiler cannot catch two swapped lists
     * or bars. stickerCategoryList sits earlier, on its own. Arguments must follow this parameter
     * order, not the field order.
     */
    public PhotoEditorViews(LinearLayout rootView, ImageView addSticker, ImageView saveButton, LinearLayout stickerPanel, ImageView closeImage, FrameLayout canvasFrame, LinearLayout backgroundPanel, LinearLayout layoutPanel, ImageView doneButton, RecyclerView stickerCategoryList, FrameLayout bannerFrame, ImageView backgroundCloseButton, LinearLayout borderPanel, PuzzleView puzzleView, RelativeLayout backgroundCategoryPanel, RelativeLayout textPanel, RecyclerView backgroundCategoryList, RecyclerView layoutList, RecyclerView backgroundItemList, RecyclerView layoutOptionList, RecyclerView ratioList, RecyclerView stickerGrid, RecyclerView mainToolList, RecyclerView pieceToolList, SeekBar borderBar, SeekBar radiusBar, SeekBar stickerOpacityBar, StickerView stickerView, RelativeLayout stickerPicker) {
        // addSticker and saveButton are the first two ImageViews, right after the root, while
        // closeImage, doneButton and backgroundCloseButton come later, each separated by views of
        // other types.
        this.addSticker = addSticker;
        this.saveButton = saveButton;
        // stickerPanel, backgroundPanel and layoutPanel are all LinearLayouts, and backgroundPanel
        // and layoutPanel are neighbours that can be swapped without a compile error.
        this.stickerPanel = stickerPanel;
        this.closeImage = closeImage;
        this.canvasFrame = canvasFrame;
        this.backgroundPanel = backgroundPanel;
        this.layoutPanel = layoutPanel;
        this.doneButton = doneButton;
        this.stickerCategoryList = stickerCategoryList;
        this.bannerFrame = bannerFrame;
        this.backgroundCloseButton = backgroundCloseButton;
        this.borderPanel = borderPanel;
        this.puzzleView = puzzleView;
        // backgroundCategoryPanel and textPanel are adjacent RelativeLayouts, another pair the
        // compiler cannot tell apart; stickerPicker is the last parameter, after stickerView.
        this.backgroundCategoryPanel = backgroundCategoryPanel;
        this.textPanel = textPanel;
        // The list run is in this order: backgroundCategoryList, layoutList, backgroundItemList,
        // layoutOptionList, ratioList, stickerGrid, mainToolList, pieceToolList. A new list
        // belongs at the matching position in both the parameters and these assignments.
        this.backgroundCategoryList = backgroundCategoryList;
        this.layoutList = layoutList;
        this.backgroundItemList = backgroundItemList;
        this.layoutOptionList = layoutOptionList;
        this.ratioList = ratioList;
        this.stickerGrid = stickerGrid;
        this.mainToolList = mainToolList;
        this.pieceToolList = pieceToolList;
        this.borderBar = borderBar;
        this.radiusBar = radiusBar;
        this.stickerOpacityBar = stickerOpacityBar;
        this.stickerView = stickerView;
        this.stickerPicker = stickerPicker;
    }
}
