// Stand-in for datastore-core's Serializer (androidx.datastore is not in the build); its readFrom and
// writeTo are SharedUtils.readPreferences/writePreferences, which nothing calls through it.
package app.common.ui;

public interface Serializer {
}
