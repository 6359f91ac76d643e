package stages;

import pipeline.TextureInput;
import pipeline.TextureSource;

/**
 * Stand-in for the GL image-processing engine's one-input stage: takes the input's texture and
 * size, then draws (the stand-in passes the texture on unchanged).
 */
public class FilterStage extends TextureSource implements TextureInput {
    @Override
    public void newTextureReady(int texture, TextureSource source, boolean newData) {
        if (newData) {
            dirty = true;
        }
        this.texture = texture;
        if (source != this) {
            setRenderWidth(source.renderWidth);
            setRenderHeight(source.renderHeight);
        }
        onDrawFrame();
    }
}
