/*
 * Callback interface that receives the BrushDrawingView whose strokes just changed.
 */
package brush;

import com.king.desy.xolo.Mosaic.Model.BrushDrawingView;

/**
 * Told whenever the strokes of a BrushDrawingView change (drawn, undone, redone or cleared).
 */
public interface BrushViewChangeListener {
    void onViewChanged(BrushDrawingView view);
}
