package app.core;

import stages.FilterStage;

/**
 * Stand-in for the GL image-processing engine's filter: setParam and setParameter are one call
 * under two names.
 */
public class Filter extends FilterStage {
    public void setParam(String key, float value) {
        setParameter(key, value);
    }

    public void setParameter(String key, float value) {
    }
}
