// Stand-in for datastore-preferences' shaded protobuf MessageLite (androidx.datastore is not in the
// build): a = getSerializedSize, c = writeTo.
package androidx.datastore.preferences.protobuf;

public interface e0_2 {
    int a();

    void c(q output);
}
