// Stand-in for datastore-core's CorruptionException (androidx.datastore is not in the build).
package s0;

import java.io.IOException;

public final class a_2 extends IOException {
    public a_2(String message) {
        super(message);
    }

    public a_2(Throwable cause) {
        super("Unable to parse preferences proto.", cause);
    }
}
