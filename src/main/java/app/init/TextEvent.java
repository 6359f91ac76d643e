/*
 * Immutable event value carrying a single name string.
 */
package app.init;

public final class TextEvent {

    public final String name;

    public TextEvent(String name) {
        this.name = name;
    }
}
