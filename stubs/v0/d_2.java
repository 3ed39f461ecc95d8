// Stand-in for datastore-preferences' Preferences.Key (androidx.datastore is not in the build):
// a = its name.
package v0;

public final class d_2 {
    public final String a;

    public d_2(String a) {
        this.a = a;
    }
}
