/*
 * Looks up the sticker screen's toolbar buttons, canvas, sticker editor view, opacity controls and
 * the add and list panels once from a root. The root is either passed in or made by inflate. The
 * fields are final, so the same view objects serve for the binding's lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Main.View.PhotoEditorView;
import com.king.desy.xolo.R;

/**
 * Holds the sticker screen's views (activity_sticker).
 */
public final class StickerBinding {
    public final View root;
    public final ImageView closeButton;
    public final ImageView doneButton;
    public final FrameLayout canvasLayout;
    public final PhotoEditorView stickerView;
    public final LinearLayout editControls;
    public final SeekBar opacityBar;
    public final LinearLayout bottomLayout;
    public final View addStickerButton;
    public final LinearLayout stickerListLayout;
    public final View closeListButton;
    public final RecyclerView categoryList;
    public final RecyclerView stickerList;

    /**
     * stickerView is a PhotoEditorView found as R.id.sticker_view, and opacityBar reads
     * R.id.sticker_opacity. An absent id leaves null, while a view of another type throws
     * ClassCastException here.
     */
    public StickerBinding(View root) {
        this.root = root;
        closeButton = root.findViewById(R.id.close);
        doneButton = root.findViewById(R.id.done);
        canvasLayout = root.findViewById(R.id.canvas_layout);
        stickerView = root.findViewById(R.id.sticker_view);
        editControls = root.findViewById(R.id.edit_controls);
        opacityBar = root.findViewById(R.id.sticker_opacity);
        bottomLayout = root.findViewById(R.id.bottom_layout);
        addStickerButton = root.findViewById(R.id.add_sticker);
        stickerListLayout = root.findViewById(R.id.sticker_list_layout);
        closeListButton = root.findViewById(R.id.close_list);
        categoryList = root.findViewById(R.id.category_list);
        stickerList = root.findViewById(R.id.sticker_list);
    }

    /**
     * Passing null and false returns a detached root whose layout_ attributes wait for the caller
     * to attach it.
     */
    public static StickerBinding inflate(LayoutInflater inflater) {
        return new StickerBinding(inflater.inflate(R.layout.activity_sticker, null, false));
    }
}
