// Stand-in for firebase-encoders-json's default fallback encoder (Firebase, an outside service):
// a type with no registered encoder is refused.
package app.json;

import app.encoding.JsonException;
import app.encoding.ObjectSerializer;

public final class ReflectiveSerializer implements ObjectSerializer {
    @Override
    public void serialize(Object value, Object context) {
        throw new JsonException("Couldn't find encoder for type " + value.getClass().getCanonicalName(), null);
    }
}
