/*
 * A one-method contract the body screen calls to end a tool, with apply choosing keep or discard.
 */
package app.callbacks2;

/**
 * A body-shape tool open on BodyMainActivity. setActive(true) hands the tool's result to the
 * screen; setActive(false) drops the tool's steps and gives the screen its own listeners back.
 */
public interface ToolCallback {
    void setActive(boolean apply);
}
