package paint;

import brush.BrushViewChangeListener;

/**
 * The paint screen's stroke listener: it keeps the undo and redo buttons in step with the strokes.
 */
public interface PaintViewListener extends BrushViewChangeListener {
}
