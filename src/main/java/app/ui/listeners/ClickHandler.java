package app.ui.listeners;

/** A host told that a click it wrapped (ClickDispatcher kind 0) has been handled. */
public interface ClickHandler {
    void onActionHandled(int result);
}
