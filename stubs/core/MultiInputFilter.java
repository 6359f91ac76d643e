package core;

import java.util.ArrayList;

import pipeline.TextureSource;

/**
 * Stand-in for the GL image-processing engine's filter with several inputs: each source has its
 * slot, and the filter draws once every slot has delivered a texture.
 */
public class MultiInputFilter extends BasicFilter {
    public final ArrayList<TextureSource> inputs = new ArrayList<>();
    public final ArrayList<TextureSource> received = new ArrayList<>();
    public final int[] textures;

    public MultiInputFilter(int count) {
        textures = new int[count];
    }

    public void clearInputs() {
        inputs.clear();
        received.clear();
    }

    public void registerInput(TextureSource source, int slot) {
        while (inputs.size() <= slot) {
            inputs.add(null);
        }
        inputs.set(slot, source);
    }

    public void setInput(TextureSource source, int slot) {
        registerInput(source, slot);
    }

    @Override
    public synchronized void newTextureReady(int texture, TextureSource source, boolean newData) {
        textures[Math.max(inputs.indexOf(source), 0)] = texture;
        if (!received.contains(source)) {
            received.add(source);
        }
        if (received.size() < textures.length) {
            if (newData) {
                dirty = true;
            }
            return;
        }
        received.clear();
        super.newTextureReady(textures[0], source, newData);
    }
}
