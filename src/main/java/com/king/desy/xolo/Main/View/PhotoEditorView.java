/*
 * Adds an ImageView and then a BrushDrawingView, both filling this view, so strokes draw over the
 * photo. It also keeps a linear undo history of bitmaps in static fields. setImageSource drops any
 * redo states and appends the new bitmap, while setImageSource1 only displays it. startHistory
 * resets the history and makes this view current, which must happen before setImageSourceUndoRedo
 * can reach it. onMeasure shrinks the offered box to the photo's aspect, so the FIT_XY image is
 * never distorted.
 */
package com.king.desy.xolo.Main.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.king.desy.xolo.Mosaic.Model.BrushDrawingView;
import com.king.desy.xolo.Text.Model.StickerView;

import java.util.ArrayList;

/**
 * The photo being edited, with a brush layer and stickers on top. It takes the photo's aspect
 * ratio within the space it is given, so view and photo coordinates differ only by a scale.
 * setImageSource adds the photo to the history that undo and redo walk; the history is static, so
 * the editor and the collage editor share it.
 */
public class PhotoEditorView extends StickerView {
    public static ArrayList<Bitmap> history = new ArrayList<>();
    /**
     * This is the index of the shown entry, and -1 means the history is empty. Entries after it
     * are redo states.
     */
    public static int historyIndex = -1;
    /**
     * The view whose history undo and redo walk: the one that started it last.
     */
    public static PhotoEditorView current;

    public final ImageView imageView;
    public final BrushDrawingView brushDrawingView;
    public Bitmap currentBitmap;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        brushDrawingView = new BrushDrawingView(context);
        addView(brushDrawingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the bitmap as the new state of the photo: later states are dropped and it becomes the
     * last history entry.
     */
    public void setImageSource(Bitmap bitmap) {
        // Example: with 5 entries and historyIndex 2 after two undos, entries 4 and 3 are removed,
        // the new bitmap becomes entry 3 and the index becomes 3.
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(bitmap);
        historyIndex = history.size() - 1;
        setImageSource1(bitmap);
    }

    /**
     * Shows the bitmap without touching the history (compare, undo and redo).
     */
    public void setImageSource1(Bitmap bitmap) {
        // Aspects are compared by cross-multiplying, which avoids float division. A 1000x500 image
        // against a 2000x1000 one gives 1000*1000 == 500*2000, so there is no relayout. A null on
        // either side always relays out.
        boolean resized = currentBitmap == null || bitmap == null
                || currentBitmap.getWidth() * bitmap.getHeight() != currentBitmap.getHeight() * bitmap.getWidth();
        currentBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        if (resized) {
            // onMeasure takes its size from currentBitmap, so a new aspect needs a fresh measure
            // pass.
            requestLayout();
        }
    }

    public static void setImageSourceUndoRedo(Bitmap bitmap) {
        if (current != null) {
            current.setImageSource1(bitmap);
        }
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    /**
     * Starts a new history whose first entry is the bitmap.
     */
    public void startHistory(Bitmap bitmap) {
        // The list is replaced, so the previous editor's entries are gone from this point.
        history = new ArrayList<>();
        historyIndex = -1;
        current = this;
        setImageSource(bitmap);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Bitmap bitmap = currentBitmap;
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (bitmap != null && width > 0 && height > 0) {
            // Fit the photo's aspect inside the offered box.
            float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            // Example: a 4000x3000 photo offered 1080x1920 gets scale 0.27 and is measured at
            // 1080x810. The max with 1 keeps a tiny photo from measuring zero.
            width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            // The exact specs make the MATCH_PARENT image and brush children take the fitted box,
            // which is why view and photo coordinates share one frame.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
