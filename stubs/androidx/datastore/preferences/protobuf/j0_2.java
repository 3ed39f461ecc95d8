// Stand-in for datastore-preferences' shaded protobuf InvalidProtocolBufferException (androidx.datastore
// is not in the build).
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public class j0_2 extends IOException {
}
