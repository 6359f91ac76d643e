/*
 * Inflates activity_collage_editor and finds its views once by id: the top bar's buttons, the
 * photo editor with its drawing view, the main and tool menus, the sticker controls and the brush
 * controls. The collage screen then reads them from these fields. Several fields are named
 * differently from their ids, for example backButton from back and stickerOpacityBar from
 * sticker_opacity.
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
 * Holds the collage editor's views (activity_collage_editor).
 */
public final class CollageEditorBinding {
    /**
     * The inflated root, kept for setContentView.
     */
    public final View root;
    public final ImageView backButton;
    public final ImageView compareButton;
    public final ImageView undoButton;
    public final ImageView redoButton;
    public final ImageView doneButton;
    public final PhotoEditorView photoEditorView;
    public final BrushDrawingView brushDrawingView;
    public final LinearLayout mainToolsLayout;
    public final LinearLayout menuLayout;
    /**
     * The three menu buttons are typed as View, so the layout may use any view class for them.
     */
    public final View editButton;
    public final View textButton;
    public final View brushButton;
    public final LinearLayout editLayout;
    public final RecyclerView toolList;
    public final LinearLayout stickerLayout;
    public final View addTextButton;
    public final LinearLayout stickerControls;
    public final SeekBar stickerOpacityBar;
    public final LinearLayout stickerOptions;
    public final LinearLayout brushLayout;
    public final RecyclerView brushColorList;
    public final LinearLayout drawLayout;
    public final SeekBar brushSizeBar;
    public final SeekBar brushOpacityBar;

    public CollageEditorBinding(View root) {
        this.root = root;
        // The back id fills backButton, and the compare, undo, redo and done ids fill the other
        // buttons.
        backButton = root.findViewById(R.id.back);
        compareButton = root.findViewById(R.id.compare);
        undoButton = root.findViewById(R.id.undo);
        redoButton = root.findViewById(R.id.redo);
        doneButton = root.findViewById(R.id.done);
        photoEditorView = root.findViewById(R.id.photo_editor_view);
        // Read from the editor view rather than looked up by id, so a layout without
        // photo_editor_view throws NullPointerException here.
        brushDrawingView = photoEditorView.brushDrawingView;
        mainToolsLayout = root.findViewById(R.id.main_tools_layout);
        menuLayout = root.findViewById(R.id.menu_layout);
        editButton = root.findViewById(R.id.edit_button);
        textButton = root.findViewById(R.id.text_button);
        brushButton = root.findViewById(R.id.brush_button);
        editLayout = root.findViewById(R.id.edit_layout);
        toolList = root.findViewById(R.id.tool_list);
        stickerLayout = root.findViewById(R.id.sticker_layout);
        addTextButton = root.findViewById(R.id.add_text);
        stickerControls = root.findViewById(R.id.sticker_controls);
        // The sticker_opacity bar.
        stickerOpacityBar = root.findViewById(R.id.sticker_opacity);
        stickerOptions = root.findViewById(R.id.sticker_options);
        brushLayout = root.findViewById(R.id.brush_layout);
        brushColorList = root.findViewById(R.id.brush_color_list);
        drawLayout = root.findViewById(R.id.draw_layout);
        // brush_size and brush_opacity fill the size and opacity bars of the draw layout.
        brushSizeBar = root.findViewById(R.id.brush_size);
        brushOpacityBar = root.findViewById(R.id.brush_opacity);
    }

    public static CollageEditorBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the root's layout attributes apply once it is attached.
        return new CollageEditorBinding(inflater.inflate(R.layout.activity_collage_editor, null, false));
    }
}
