package events;

/** Receives app events: dialog button presses and the events sent to the listeners of GlobalEventBus. */
public interface GlobalEventListener {
    void onEvent(GlobalEvent event);
}
