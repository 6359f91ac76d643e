package pipeline;

/**
 * Stand-in for the GL image-processing engine: receives a source's texture.
 */
public interface TextureInput {
    void newTextureReady(int texture, TextureSource source, boolean newData);
}
