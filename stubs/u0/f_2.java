// Stand-in for datastore-preferences' PreferencesProto.PreferenceMap (androidx.datastore is not in the
// build): m = parseFrom, k = getPreferencesMap, l = newBuilder, j = the builder's mutable map. It
// carries no protobuf coding: parsing reads no preferences and the map encodes to no bytes.
package u0;

import androidx.datastore.preferences.protobuf.b0_2;
import androidx.datastore.preferences.protobuf.e0_2;
import androidx.datastore.preferences.protobuf.j0_2;
import androidx.datastore.preferences.protobuf.q;

import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class f_2 implements e0_2 {
    private final Map<String, j_2> preferences = new LinkedHashMap<>();

    public static f_2 m(InputStream input) throws j0_2 {
        return new f_2();
    }

    public static b0_2 l() {
        return new b0_2(new f_2());
    }

    public static Map<String, j_2> j(f_2 map) {
        return map.preferences;
    }

    public Map<String, j_2> k() {
        return Collections.unmodifiableMap(preferences);
    }

    @Override
    public int a() {
        return 0;
    }

    @Override
    public void c(q output) {
    }
}
