/*
 * Holds only the nested listener type, which declares no methods.
 */
package color.photo.view;

/**
 * The value spinner's change listener type, which the dispatchers implement.
 */
public final class Spinner {

    public interface OnValueChangeListener {
    }
}
