// Stand-in for datastore-preferences' shaded protobuf CodedOutputStream (androidx.datastore is not in
// the build): d = its logger, h = bytes buffered, e0 = flush.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;
import java.util.logging.Logger;

public abstract class r_2 {
    public static final Logger d = Logger.getLogger(r_2.class.getName());
    public int h;

    public abstract void e0() throws IOException;
}
