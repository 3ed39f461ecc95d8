/*
 * Writes one String or Boolean value into a ScalarWriter, the type being chosen by a kind fixed at
 * construction.
 */
package app.json;

import app.encoding.ScalarWriter;
import app.encoding.ValueSerializer;

import java.io.IOException;

/* Writes a String value for kind 0, a Boolean value otherwise. */
public final class StringOrBooleanWriter implements ValueSerializer {
    /**
     * 0 selects the String path; any other value, negatives included, selects Boolean.
     */
    public final int kind;

    public StringOrBooleanWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void serialize(Object obj, Object obj2) throws IOException {
        switch (kind) {
            case 0: {
                String str = (String) obj;
                ScalarWriter jsonWriter1 = (ScalarWriter) obj2;
                jsonWriter1.writeString(str);
                return;
            }
            default: {
                // A null Boolean fails when booleanValue() unboxes it.
                Boolean bool = (Boolean) obj;
                ScalarWriter jsonWriter2 = (ScalarWriter) obj2;
                jsonWriter2.writeBoolean(bool.booleanValue());
                return;
            }
        }
    }
}
