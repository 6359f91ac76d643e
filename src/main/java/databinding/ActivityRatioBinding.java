/*
 * Holds typed references to every view of the ratio screen's layout, found once by id when the
 * binding is built. inflate creates the detached tree and passes its root to the constructor. The
 * screen then sets getRoot() as its content and works only through these final fields. A view
 * missing from the layout leaves its field null for the binding's whole life, because findViewById
 * returns null and the fields cannot be reassigned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.startup.ColorPicker;

import com.king.desy.xolo.R;

/**
 * Views of activity_ratio: the canvas (photoEditorView: backgroundView under the photo), the tool
 * row with the ratio list, and the background panel with its category, item, slider and picker
 * parts.
 */
public final class ActivityRatioBinding {
    public final RelativeLayout root;
    public final RelativeLayout topBar;
    public final ImageView close;
    public final ImageView done;
    public final FrameLayout iBanner;
    public final FrameLayout photoEditorView;
    public final ImageView backgroundView;
    public final ImageView photoImage;
    public final LinearLayout bottomLayout;
    public final LinearLayout optionsPanel;
    public final RelativeLayout optionsLayout;
    public final ImageView ratioBack;
    public final RecyclerView ratioLayout;
    public final LinearLayout mainLayout;
    public final TextView toolRatio;
    public final TextView toolBackground;
    public final LinearLayout detailPanel;
    public final RelativeLayout detailBar;
    public final ImageView detailBack;
    public final ImageView picker;
    public final RecyclerView menuPanel;
    public final RecyclerView itemRecycler;
    public final LinearLayout sliderPanel;
    public final FrameLayout pickerPanel;
    public final ColorPicker colorPicker;

    public ActivityRatioBinding(View view) {
        // The root of activity_ratio must be a RelativeLayout, or this cast throws
        // ClassCastException before any field is set.
        root = (RelativeLayout) view;
        topBar = view.findViewById(R.id.topBar);
        close = view.findViewById(R.id.close);
        done = view.findViewById(R.id.done);
        iBanner = view.findViewById(R.id.iBanner);
        // photoEditorView is the container whose children backgroundView and photoImage are looked
        // up next; all three come from the same tree, so they stay in step with the layout.
        photoEditorView = view.findViewById(R.id.photoEditorView);
        backgroundView = view.findViewById(R.id.backgroundView);
        // The field photoImage reads the layout id image; renaming either one breaks this lookup
        // silently, leaving null.
        photoImage = view.findViewById(R.id.image);
        bottomLayout = view.findViewById(R.id.bottomLayout);
        optionsPanel = view.findViewById(R.id.optionsPanel);
        optionsLayout = view.findViewById(R.id.optionsLayout);
        ratioBack = view.findViewById(R.id.ratioBack);
        // The RecyclerView ids carry an rv prefix (rvRatio, rvMenu, rvItems) that the field names
        // drop.
        ratioLayout = view.findViewById(R.id.rvRatio);
        mainLayout = view.findViewById(R.id.mainLayout);
        toolRatio = view.findViewById(R.id.toolRatio);
        toolBackground = view.findViewById(R.id.toolBackground);
        detailPanel = view.findViewById(R.id.detailPanel);
        detailBar = view.findViewById(R.id.detailBar);
        detailBack = view.findViewById(R.id.detailBack);
        picker = view.findViewById(R.id.picker);
        menuPanel = view.findViewById(R.id.rvMenu);
        itemRecycler = view.findViewById(R.id.rvItems);
        sliderPanel = view.findViewById(R.id.sliderPanel);
        pickerPanel = view.findViewById(R.id.pickerPanel);
        // A custom view type, so the layout must declare this id as an app.startup.ColorPicker, or
        // the implicit cast in the assignment fails with ClassCastException.
        colorPicker = view.findViewById(R.id.colorPicker);
    }

    public static ActivityRatioBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout params are not resolved against a container until
        // the activity attaches it.
        return new ActivityRatioBinding(inflater.inflate(R.layout.activity_ratio, null, false));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
