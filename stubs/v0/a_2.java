// Stand-in for datastore-preferences' MutablePreferences (androidx.datastore is not in the build):
// a = its map of preferences.
package v0;

import java.util.Map;

public final class a_2 {
    public final Map a;

    public a_2(Map a, boolean frozen) {
        this.a = a;
    }
}
