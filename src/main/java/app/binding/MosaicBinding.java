/*
 * Resolves every view of the mosaic screen once from its root into final fields, so callers reach
 * the canvas, the effect and brush panels and the toolbar without repeated lookups. Build it
 * either around a root that is already inflated or through inflate, which creates the layout
 * unattached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Mosaic.Model.MosaicView;
import com.king.desy.xolo.R;

/**
 * Holds the mosaic screen's views (activity_mosaic).
 */
public final class MosaicBinding {
    public final View root;
    public final ImageView closeButton;
    public final ImageView undoButton;
    public final ImageView redoButton;
    public final ImageView doneButton;
    public final RelativeLayout canvasLayout;
    public final ImageView imageView;
    public final MosaicView mosaicView;
    public final LinearLayout toolsLayout;
    public final View effectButton;
    public final View brushButton;
    public final LinearLayout effectLayout;
    public final LinearLayout controlsLayout;
    public final View closeEffectButton;
    public final RecyclerView categoryList;
    public final RecyclerView detailList;
    public final LinearLayout brushLayout;
    public final View closeBrushButton;
    public final SeekBar brushSizeBar;

    /**
     * Each lookup runs only once. findViewById returns null when the id is absent. Because the
     * field's type drives an implicit cast, a view of another type throws ClassCastException here
     * rather than at first use.
     */
    public MosaicBinding(View root) {
        this.root = root;
        closeButton = root.findViewById(R.id.close);
        undoButton = root.findViewById(R.id.undo);
        redoButton = root.findViewById(R.id.redo);
        doneButton = root.findViewById(R.id.done);
        canvasLayout = root.findViewById(R.id.canvas_layout);
        imageView = root.findViewById(R.id.image_view);
        // The layout must hold a MosaicView under R.id.mosaic_view, or this assignment throws.
        mosaicView = root.findViewById(R.id.mosaic_view);
        toolsLayout = root.findViewById(R.id.tools_layout);
        effectButton = root.findViewById(R.id.effect_button);
        brushButton = root.findViewById(R.id.brush_button);
        effectLayout = root.findViewById(R.id.effect_layout);
        controlsLayout = root.findViewById(R.id.controls_layout);
        closeEffectButton = root.findViewById(R.id.close_effect);
        categoryList = root.findViewById(R.id.category_list);
        detailList = root.findViewById(R.id.detail_list);
        brushLayout = root.findViewById(R.id.brush_layout);
        closeBrushButton = root.findViewById(R.id.close_brush);
        brushSizeBar = root.findViewById(R.id.brush_size);
    }

    /**
     * Passing a null parent and false means the root is not attached, and its layout_ attributes
     * get no parent params. The caller must attach root, for example with setContentView.
     */
    public static MosaicBinding inflate(LayoutInflater inflater) {
        return new MosaicBinding(inflater.inflate(R.layout.activity_mosaic, null, false));
    }
}
