/*
 * Copies each String key and Long value it is given into a JSONObject as a long member.
 */
package app.monitor;

import java.util.function.BiConsumer;

import org.json.JSONObject;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class JsonLongPutter implements BiConsumer {
    public final JSONObject jsonObject;

    public JsonLongPutter(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public final void accept(Object key, Object value) {
        try {
            String str = (String) key;
            Long l = (Long) value;
            JSONObject jSONObject = this.jsonObject;
            checkNotNullParameter(jSONObject, "$this_apply");
            checkNotNullParameter(str, "key");
            checkNotNullParameter(l, "value");
            // JSONObject.put throws the checked JSONException, which accept cannot declare, so the
            // catch passes it on unchanged through rethrow.
            jSONObject.put(str, l.longValue());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /* Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so this unchecked cast lets any
        // Throwable escape; the method never returns normally.
        throw (T) thrown;
    }
}
