/*
 * Keeps the editor screen's toolbar buttons, sliders, lists, zoom container and photo editor view
 * together in final fields that the constructor sets once.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import color.photo.view.ZoomLayout;

import com.king.desy.xolo.Main.View.PhotoEditorView;

public final class EditorViews {
    public final ImageView backImage;
    public final FrameLayout frameLayout;
    public final ZoomLayout zoomLayout;
    public final ImageView closeImage;
    public final SeekBar strengthBar;
    public final SeekBar sizeBar;
    public final RecyclerView toolList;
    public final RecyclerView colorList;
    public final PhotoEditorView photoEditor;
    public final RecyclerView stickerList;
    public final RecyclerView effectList;
    public final RelativeLayout bottomRelative;
    public final ImageView saveImage;
    public final ImageView shareImage;
    public final ImageView redoImage;
    public final ImageView undoImage;

    /**
     * Parameters bind by position: backImage is followed by undoImage, redoImage, saveImage,
     * shareImage and closeImage, six ImageViews in a row, and four RecyclerViews follow the two
     * SeekBars. Any swap inside those runs still compiles and binds the wrong control.
     */
    public EditorViews(FrameLayout frameLayout, ImageView backImage, ImageView undoImage, ImageView redoImage, ImageView saveImage, ImageView shareImage, ImageView closeImage, LinearLayout linearLayout, RelativeLayout bottomRelative, SeekBar strengthBar, SeekBar sizeBar, RecyclerView toolList, RecyclerView colorList, RecyclerView stickerList, RecyclerView effectList, ZoomLayout zoomLayout, PhotoEditorView photoEditor) {
        this.backImage = backImage;
        this.undoImage = undoImage;
        this.redoImage = redoImage;
        this.saveImage = saveImage;
        this.shareImage = shareImage;
        this.frameLayout = frameLayout;
        this.closeImage = closeImage;
        this.photoEditor = photoEditor;
        this.toolList = toolList;
        this.colorList = colorList;
        this.stickerList = stickerList;
        this.effectList = effectList;
        // strengthBar is the first SeekBar parameter and sizeBar the second, and callers must pass
        // them in that order because nothing else tells them apart.
        this.strengthBar = strengthBar;
        this.sizeBar = sizeBar;
        this.bottomRelative = bottomRelative;
        this.zoomLayout = zoomLayout;
    }
}
