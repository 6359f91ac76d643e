/*
 * Finds the text screen's close, done and add buttons and its PhotoEditorView once from a root
 * that is either given directly or inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.king.desy.xolo.Main.View.PhotoEditorView;
import com.king.desy.xolo.R;

/**
 * Holds the text screen's views (activity_text).
 */
public final class TextBinding {
    public final View root;
    public final ImageView closeButton;
    public final ImageView doneButton;
    public final View addTextButton;
    public final PhotoEditorView photoEditorView;

    /**
     * addTextButton is typed View, so any view may carry R.id.add_text. Missing ids give null.
     */
    public TextBinding(View root) {
        this.root = root;
        closeButton = root.findViewById(R.id.close);
        doneButton = root.findViewById(R.id.done);
        addTextButton = root.findViewById(R.id.add_text);
        photoEditorView = root.findViewById(R.id.photo_editor_view);
    }

    /**
     * The root is inflated without a parent and left for the caller to attach.
     */
    public static TextBinding inflate(LayoutInflater inflater) {
        return new TextBinding(inflater.inflate(R.layout.activity_text, null, false));
    }
}
