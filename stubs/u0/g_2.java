// Stand-in for datastore-preferences' PreferencesProto.StringSet.Builder (androidx.datastore is not in
// the build).
package u0;

import androidx.datastore.preferences.protobuf.b0_2;

public final class g_2 extends b0_2 {
    public g_2(h_2 message) {
        super(message);
    }
}
