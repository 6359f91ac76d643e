package app.core;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's filter whose fragment shader is given as text.
 */
public class ShaderFilter extends BasicFilter {
    public String source;
    public boolean compiled;

    @Override
    public String getFragmentShader() {
        return source;
    }
}
