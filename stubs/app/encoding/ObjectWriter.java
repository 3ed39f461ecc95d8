// Stand-in for firebase-encoders' ObjectEncoderContext (Firebase, an outside service).
package app.encoding;

import java.io.IOException;

public interface ObjectWriter {
    ObjectWriter writeField(FieldName field, Object value) throws IOException;

    ObjectWriter writeBooleanField(FieldName field, boolean value) throws IOException;

    ObjectWriter writeLongField(FieldName field, long value) throws IOException;

    ObjectWriter writeIntField(FieldName field, int value) throws IOException;

    ObjectWriter writeDoubleField(FieldName field, double value) throws IOException;
}
