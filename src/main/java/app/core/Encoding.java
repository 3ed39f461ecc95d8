/*
 * Immutable value object around a required name; equality, hashing and the text form all come from
 * that name alone.
 */
package app.core;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        // A null name throws before any field is set, so equals and hashCode can always rely on
        // name being non-null.
        if (str != null) {
            this.name = str;
            return;
        }
        throw new NullPointerException("name is null");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    public final int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    public final String toString() {
        return new StringBuilder("Encoding{name=\"").append(this.name).append("\"}").toString();
    }
}
