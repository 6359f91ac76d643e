/*
 * Callback interface whose one method receives a named TextEvent.
 */
package app.init;

public interface EventListener {

    void onEvent(TextEvent event);
}
