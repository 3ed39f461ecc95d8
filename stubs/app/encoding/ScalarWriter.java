// Stand-in for firebase-encoders' ValueEncoderContext (Firebase, an outside service).
package app.encoding;

import java.io.IOException;

public interface ScalarWriter {
    ScalarWriter writeString(String value) throws IOException;

    ScalarWriter writeBoolean(boolean value) throws IOException;
}
