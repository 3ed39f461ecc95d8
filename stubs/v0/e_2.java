// Stand-in for datastore-preferences' Preferences.Pair (androidx.datastore is not in the build).
package v0;

public final class e_2 {
}
