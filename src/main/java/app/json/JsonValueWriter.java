/*
 * Turns any Java value into JSON text through Android's JsonWriter, acting both as the object
 * writer passed to per-class serializers and as the scalar writer passed to value adapters.
 * writeValue picks a form by testing the value in a fixed order: null, Number, arrays, Collection,
 * Map, a per-class object serializer, a per-class value adapter, Enum, and finally the reflective
 * fallback. Containers send each element back through writeValue. Object-shaped serializers call
 * back into the field methods here, while writeValue brackets them with beginObject and endObject.
 * Map entries and writeField go through writeNamedValue, which applies the skipNulls rule.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import app.encoding.FieldName;
import app.encoding.JsonException;
import app.encoding.ObjectSerializer;
import app.encoding.ObjectWriter;
import app.encoding.ScalarWriter;
import app.encoding.TypeSerializer;
import app.encoding.ValueSerializer;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectWriter, ScalarWriter {
    public final JsonWriter writer;
    /**
     * Keyed by exact runtime class, since lookups use getClass(), so a serializer stored for a
     * supertype is not found for a subclass; anything found here is wrapped in a JSON object.
     */
    public final Map serializers;
    /**
     * Also keyed by exact class; adapters found here write straight into the stream with no object
     * wrapping, so each must emit exactly one JSON value.
     */
    public final Map typeAdapters;
    public final ObjectSerializer objectWriter;
    /**
     * When true, a null value written through writeNamedValue drops both its name and its value
     * instead of emitting null.
     */
    public final boolean skipNulls;
    /**
     * Tested by checkOpen before many of the writes below; nothing in this class changes it.
     */
    public boolean open = true;

    public JsonValueWriter(Writer out, HashMap factories, HashMap typeAdapters, ReflectiveSerializer objectWriter, boolean skipNulls) {
        final JsonWriter writer = new JsonWriter(out);
        this.writer = writer;
        this.serializers = factories;
        this.typeAdapters = typeAdapters;
        this.objectWriter = objectWriter;
        this.skipNulls = skipNulls;
    }

    @Override
    public final ObjectWriter writeField(FieldName field, Object v) throws IOException {
        // Goes through writeNamedValue, so the skipNulls rule applies here, unlike the primitive
        // field methods, which always write both name and value.
        return writeNamedValue(v, field.name);
    }

    @Override
    public final ScalarWriter writeString(String str) throws IOException {
        checkOpen();
        writer.value(str);
        return this;
    }

    @Override
    public final ScalarWriter writeBoolean(boolean bool) throws IOException {
        checkOpen();
        writer.value(bool);
        return this;
    }

    @Override
    public final ObjectWriter writeBooleanField(FieldName field, boolean bool) throws IOException {
        // Name must precede value because JsonWriter rejects a bare value inside an object; the
        // same two-step pattern repeats for long, int and double.
        String name = field.name;
        {
            checkOpen();
            writer.name(name);
        }
        checkOpen();
        writer.value(bool);
        return this;
    }

    @Override
    public final ObjectWriter writeLongField(FieldName field, long value) throws IOException {
        String name = field.name;
        {
            checkOpen();
            writer.name(name);
        }
        checkOpen();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectWriter writeIntField(FieldName field, int value) throws IOException {
        String name = field.name;
        {
            checkOpen();
            writer.name(name);
        }
        checkOpen();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectWriter writeDoubleField(FieldName field, double value) throws IOException {
        String name = field.name;
        {
            checkOpen();
            writer.name(name);
        }
        checkOpen();
        writer.value(value);
        return this;
    }

    /**
     * Returns this so calls can chain; containers and serializers re-enter this method, so
     * recursion depth follows the nesting depth of the value.
     */
    public final JsonValueWriter writeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = writer;
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        // Tested right after null, so boxed Integer, Long, Double and other Number subclasses
        // never reach the serializer maps.
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        }
        if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                {
                    checkOpen();
                    // A byte[] becomes one Base64 string rather than an array of numbers; flag 2
                    // is Base64.NO_WRAP, so the text has no line breaks.
                    jsonWriter.value(Base64.encodeToString(bytes, 2));
                }
                return this;
            }
            jsonWriter.beginArray();
            // Only int, long, double and boolean primitive arrays have their own loops; Number[]
            // and every other case are cast to Object[] and each element goes back through
            // writeValue, so new int[]{1, 2} writes [1,2].
            if (!(obj instanceof int[])) {
                if (!(obj instanceof long[])) {
                    if (!(obj instanceof double[])) {
                        if (!(obj instanceof boolean[])) {
                            if (!(obj instanceof Number[])) {
                                for (Object obj2 : (Object[]) obj) { // Array Object[]
                                    writeValue(obj2);
                                }
                            } else {
                                for (Object obj3 : (Number[]) obj) { // Array Number[]
                                    writeValue(obj3);
                                }
                            }
                        } else {
                            for (boolean z : (boolean[]) obj) {
                                jsonWriter.value(z);
                            }
                        }
                    } else {
                        for (double d : (double[]) obj) {
                            jsonWriter.value(d);
                        }
                    }
                } else {
                        for (long j : (long[]) obj) { // Array long[]
                            checkOpen();
                            jsonWriter.value(j);
                        }
                }
            } else {
                for (int i : (int[]) obj) {
                    jsonWriter.value(i);
                }
            }
            jsonWriter.endArray();
            return this;
        }
        // Any Collection, sets included, becomes a JSON array in its iterator's order.
        if (obj instanceof Collection) {
            Collection collection = (Collection) obj;
            {
                jsonWriter.beginArray();
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    writeValue(it.next());
                }
                jsonWriter.endArray();
                return this;
            }
        }
        if (obj instanceof Map) {
            Map map = (Map) obj;
            {
                jsonWriter.beginObject();
                // Members follow the map's entrySet order, and values pass through
                // writeNamedValue, so with skipNulls on, a map {"a": null} writes {}.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = entry.getKey();
                    try {
                        String str = (String) key;
                        writeNamedValue(entry.getValue(), str);
                    } catch (ClassCastException e) {
                        // A key that is not a String fails the cast and is reported as a
                        // JsonException naming the key and its class.
                        throw new JsonException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                jsonWriter.endObject();
                return this;
            }
        }
        Class groupClass = obj.getClass();
        // Checked before typeAdapters, so a class present in both maps is written as an object.
        TypeSerializer serializer = (ObjectSerializer) serializers.get(groupClass);
        if (serializer != null) {
            jsonWriter.beginObject();
            serializer.serialize(obj, this);
            jsonWriter.endObject();
            return this;
        }
        Class valueClass = obj.getClass();
        TypeSerializer objectSerializer = (ValueSerializer) typeAdapters.get(valueClass);
        if (objectSerializer != null) {
            objectSerializer.serialize(obj, this);
            return this;
        }
        if (obj instanceof Enum) {
            // Reached only by enums with no registered serializer or adapter; CodedEnum values
            // write their int code, the rest their name().
            if (obj instanceof CodedEnum) {
                int code = ((CodedEnum) obj).code();
                {
                    checkOpen();
                    jsonWriter.value(code);
                }
            } else {
                String name = ((Enum) obj).name();
                {
                    checkOpen();
                    jsonWriter.value(name);
                }
            }
            return this;
        }
        // Anything left, including a String or Boolean not registered in typeAdapters, is written
        // as an object by the reflective objectWriter.
        jsonWriter.beginObject();
        objectWriter.serialize(obj, this);
        jsonWriter.endObject();
        return this;
    }

    public final JsonValueWriter writeNamedValue(Object obj, String str) throws IOException {
        // Both branches write the name, then the value; skipNulls only returns before the name for
        // a null value, so no name is left without a value.
        if (this.skipNulls) {
            if (obj == null) {
                return this;
            }
            checkOpen();
            writer.name(str);
            return this.writeValue(obj);
        }
        {
            checkOpen();
            writer.name(str);
        }
        return this.writeValue(obj);
    }

    public final void checkOpen() {
        // Throws IllegalStateException once open is false; the methods above call it before
        // writing names and some values.
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
