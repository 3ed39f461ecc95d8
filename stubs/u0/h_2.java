// Stand-in for datastore-preferences' PreferencesProto.StringSet (androidx.datastore is not in the
// build): l = getStringsList, m = newBuilder, j = addAllStrings.
package u0;

import java.util.ArrayList;
import java.util.List;

public final class h_2 {
    private final List<String> strings = new ArrayList<>();

    public List<String> l() {
        return strings;
    }

    public static g_2 m() {
        return new g_2(new h_2());
    }

    public static void j(h_2 target, Iterable<String> values) {
        for (String value : values) {
            target.strings.add(value);
        }
    }
}
