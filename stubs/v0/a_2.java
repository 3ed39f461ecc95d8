// Stand-in for datastore-preferences' MutablePreferences (androidx.datastore is not in the build):
// a = its map of preferences, b = checkNotFrozen, c = set.
package v0;

import java.util.LinkedHashMap;
import java.util.Map;

public final class a_2 extends f_2 {
    public final Map a;
    private final boolean frozen;

    public a_2(Map a, boolean frozen) {
        this.a = a;
        this.frozen = frozen;
    }

    public a_2(boolean frozen) {
        this(new LinkedHashMap(), frozen);
    }

    public void b() {
        if (frozen) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
    }

    public void c(d_2 key, Object value) {
        b();
        a.put(key, value);
    }
}
