package graph;

import java.util.ArrayList;

import pipeline.TextureInput;
import render.BaseRenderer;

/**
 * Stand-in for the GL image-processing engine's output side of a node: the targets it hands its
 * texture to.
 */
public class OutputNode extends BaseRenderer {
    public final ArrayList<TextureInput> targets = new ArrayList<>();
    public final Object targetLock = new Object();

    public void addTarget(TextureInput target) {
        synchronized (targetLock) {
            if (!targets.contains(target)) {
                targets.add(target);
            }
        }
    }

    public void connectTo(TextureInput target) {
        addTarget(target);
    }
}
