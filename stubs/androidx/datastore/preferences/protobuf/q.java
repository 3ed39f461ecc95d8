// Stand-in for datastore-preferences' shaded protobuf CodedOutputStream.OutputStreamEncoder
// (androidx.datastore is not in the build). The stand-in messages encode no bytes, so nothing is
// buffered and flushing writes nothing.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;
import java.io.OutputStream;

public final class q extends r_2 {
    private final OutputStream output;

    public q(OutputStream output, int bufferSize) {
        this.output = output;
    }

    @Override
    public void e0() throws IOException {
        output.flush();
    }
}
