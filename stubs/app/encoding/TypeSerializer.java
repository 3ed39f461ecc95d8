// Stand-in for firebase-encoders' Encoder (Firebase, an outside service): writes a value into a context.
package app.encoding;

import java.io.IOException;

public interface TypeSerializer {
    void serialize(Object value, Object context) throws IOException;
}
