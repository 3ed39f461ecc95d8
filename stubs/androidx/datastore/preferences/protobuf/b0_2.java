// Stand-in for datastore-preferences' shaded protobuf GeneratedMessageLite.Builder (androidx.datastore
// is not in the build): f = the message being built, c = copyOnWrite, a = build.
package androidx.datastore.preferences.protobuf;

public class b0_2 {
    public final Object f;

    public b0_2(Object message) {
        this.f = message;
    }

    public void c() {
    }

    public Object a() {
        return f;
    }
}
