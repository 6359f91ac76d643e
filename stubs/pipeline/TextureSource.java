package pipeline;

import java.util.ArrayList;

import graph.OutputNode;

/**
 * Stand-in for the GL image-processing engine's texture source: drawing hands its texture on to
 * its targets (it renders nothing of its own).
 */
public class TextureSource extends OutputNode {
    public boolean hasSize;
    public boolean dirty;

    @Override
    public void drawFrame() {
        boolean newData = dirty;
        dirty = false;
        ArrayList<TextureInput> current;
        synchronized (targetLock) {
            current = new ArrayList<>(targets);
        }
        for (TextureInput target : current) {
            target.newTextureReady(texture, this, newData);
        }
    }
}
