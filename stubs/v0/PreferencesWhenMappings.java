// Stand-in for datastore-preferences' PreferencesSerializer.WhenMappings (androidx.datastore is not in
// the build): valueCase maps a value case (see u0.j_2.y, less one) to its branch of readFrom: boolean 1,
// float 2, double 3, int 4, long 5, string 6, string set 7, not set 8.
package v0;

public final class PreferencesWhenMappings {
    public static final int[] valueCase = {1, 2, 4, 5, 6, 7, 3, 8};
}
