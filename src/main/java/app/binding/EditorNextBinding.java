/*
 * Inflates activity_editor_next and finds its views once by id: the top bar's buttons, the editor
 * container and view, the intro and main layouts, the tool lists and the brush mode and colour
 * lists. The editor screen then reads them from these fields. Some fields are named differently
 * from their ids, such as backButton from back and saveButton from save.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Main.View.PhotoEditorView;
import com.king.desy.xolo.R;

/**
 * Holds the editor screen's views (activity_editor_next).
 */
public final class EditorNextBinding {
    /**
     * The inflated root, kept for setContentView.
     */
    public final View root;
    public final ImageView backButton;
    public final ImageView compareButton;
    public final ImageView brushButton;
    public final ImageView undoButton;
    public final ImageView redoButton;
    public final ImageView saveButton;
    public final FrameLayout editorContainer;
    public final PhotoEditorView editorView;
    public final LinearLayout introLayout;
    public final LinearLayout mainLayout;
    public final RecyclerView toolsList;
    public final RecyclerView subToolsList;
    public final LinearLayout toolsPanel;
    public final RecyclerView brushModeList;
    public final RecyclerView brushColorList;

    public EditorNextBinding(View root) {
        this.root = root;
        // An id missing from the layout leaves its field null; nothing here checks for that.
        backButton = root.findViewById(R.id.back);
        compareButton = root.findViewById(R.id.compare);
        brushButton = root.findViewById(R.id.brush_button);
        undoButton = root.findViewById(R.id.undo);
        redoButton = root.findViewById(R.id.redo);
        saveButton = root.findViewById(R.id.save);
        editorContainer = root.findViewById(R.id.editor_container);
        // The editor_view id must name a PhotoEditorView, or the assignment throws
        // ClassCastException.
        editorView = root.findViewById(R.id.editor_view);
        introLayout = root.findViewById(R.id.intro_layout);
        mainLayout = root.findViewById(R.id.main_layout);
        toolsList = root.findViewById(R.id.tools_list);
        subToolsList = root.findViewById(R.id.sub_tools_list);
        toolsPanel = root.findViewById(R.id.tools_panel);
        brushModeList = root.findViewById(R.id.brush_mode_list);
        brushColorList = root.findViewById(R.id.brush_color_list);
    }

    public static EditorNextBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the root's layout attributes apply once it is attached.
        return new EditorNextBinding(inflater.inflate(R.layout.activity_editor_next, null, false));
    }
}
