// Stand-in for datastore-preferences' PreferencesProto.Value (androidx.datastore is not in the build).
// y = getValueCase as the shrunk build numbers it (BOOLEAN 1, FLOAT 2, INTEGER 3, LONG 4, STRING 5,
// STRING_SET 6, DOUBLE 7, VALUE_NOT_SET 8); q, t, s, u, v, w, x = the boolean, float, double, int,
// long, string and string-set getters; z = newBuilder; n, o, l, p, i, j, k = the setters.
package u0;

import androidx.datastore.preferences.protobuf.b0_2;

public final class j_2 {
    private int valueCase = 8;
    private Object value;

    public int y() { return valueCase; }

    public boolean q() { return (Boolean) value; }

    public float t() { return (Float) value; }

    public double s() { return (Double) value; }

    public int u() { return (Integer) value; }

    public long v() { return (Long) value; }

    public String w() { return (String) value; }

    public h_2 x() { return (h_2) value; }

    public static b0_2 z() { return new b0_2(new j_2()); }

    private static void set(j_2 target, int valueCase, Object value) {
        target.valueCase = valueCase;
        target.value = value;
    }

    public static void n(j_2 target, boolean value) { set(target, 1, value); }

    public static void o(j_2 target, float value) { set(target, 2, value); }

    public static void p(j_2 target, int value) { set(target, 3, value); }

    public static void i(j_2 target, long value) { set(target, 4, value); }

    public static void j(j_2 target, String value) { set(target, 5, value); }

    public static void k(j_2 target, g_2 value) { set(target, 6, value.a()); }

    public static void l(j_2 target, double value) { set(target, 7, value); }
}
