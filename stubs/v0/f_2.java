// Stand-in for datastore-preferences' Preferences (androidx.datastore is not in the build), the base
// of the MutablePreferences stand-in a_2.
package v0;

public abstract class f_2 {
}
