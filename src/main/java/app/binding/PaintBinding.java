/*
 * Finds the paint screen's toolbar buttons, its editor view and the brush, colour and eraser
 * panels once from a root. One field, drawView, is not looked up but taken from the editor view,
 * so the binding depends on photo_editor_view existing in the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Main.View.PhotoEditorView;
import com.king.desy.xolo.Mosaic.Model.BrushDrawingView;
import com.king.desy.xolo.R;

/**
 * Holds the paint screen's views (activity_paint); drawView is the photo's brush layer.
 */
public final class PaintBinding {
    public final View root;
    public final ImageView closeButton;
    public final ImageView undoButton;
    public final ImageView redoButton;
    public final ImageView doneButton;
    public final PhotoEditorView photoEditorView;
    public final BrushDrawingView drawView;
    public final LinearLayout brushPanel;
    public final RecyclerView brushRecycler;
    public final LinearLayout colorPanel;
    public final LinearLayout brushOptions;
    public final RecyclerView colorRecycler;
    public final SeekBar sizeSeekBar;
    public final LinearLayout eraserOptions;
    public final ImageView toolIcon;
    public final ImageView eraserButton;

    /**
     * Lookups run once. An absent id gives null, and a wrong view type throws ClassCastException
     * during construction.
     */
    public PaintBinding(View root) {
        this.root = root;
        closeButton = root.findViewById(R.id.close);
        undoButton = root.findViewById(R.id.undo);
        redoButton = root.findViewById(R.id.redo);
        doneButton = root.findViewById(R.id.done);
        photoEditorView = root.findViewById(R.id.photo_editor_view);
        // This line must follow the photoEditorView lookup. If that view is missing, it throws
        // NullPointerException. drawView keeps whatever object the field holds at this moment,
        // even if brushDrawingView is reassigned later.
        drawView = photoEditorView.brushDrawingView;
        brushPanel = root.findViewById(R.id.brush_panel);
        brushRecycler = root.findViewById(R.id.brush_list);
        colorPanel = root.findViewById(R.id.color_panel);
        brushOptions = root.findViewById(R.id.brush_options);
        colorRecycler = root.findViewById(R.id.color_list);
        sizeSeekBar = root.findViewById(R.id.brush_size);
        eraserOptions = root.findViewById(R.id.eraser_options);
        toolIcon = root.findViewById(R.id.tool_icon);
        eraserButton = root.findViewById(R.id.eraser_button);
    }

    /**
     * The root is inflated without a parent, so the caller must attach it.
     */
    public static PaintBinding inflate(LayoutInflater inflater) {
        return new PaintBinding(inflater.inflate(R.layout.activity_paint, null, false));
    }
}
