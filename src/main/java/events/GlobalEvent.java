package events;

/**
 * An app event: its name (a hashed id, e.g. of the dialog button that was pressed) and the data
 * it carries, if any.
 */
public final class GlobalEvent {
    public final Object data;
    public final String name;

    public GlobalEvent(Object data, String name) {
        this.data = data;
        this.name = name;
    }
}
