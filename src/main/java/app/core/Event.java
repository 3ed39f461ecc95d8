/*
 * Immutable pairing of a required payload with a priority. Equality and hashing use both fields,
 * so two events match only when both their payloads and their priorities are equal.
 */
package app.core;

public final class Event {
    public final Object payload;
    public final Priority priority;

    public Event(Object obj, Priority priority) {
        // Only the payload is null-checked; the priority is stored exactly as given.
        if (obj == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = obj;
        this.priority = priority;
    }

    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof Event) {
            Event event = (Event) obj;
            if (!this.payload.equals(event.payload) || !this.priority.equals(event.priority)) {
                return false;
            }
        } else {
            return false;
        }
        return z;
    }

    public final int hashCode() {
        // The payload hash is XORed with one constant and multiplied by another before the
        // priority hash is XORed in.
        return ((this.payload.hashCode() ^ 0xd5009d89) * 1000003) ^ this.priority.hashCode();
    }

    public final String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
