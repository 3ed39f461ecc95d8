// Stand-in for firebase-sessions' SettingsCache (an outside service): its dataStore holds no
// settings and write keeps nothing.
package app.prefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PreferenceStore {
    val dataStore = Store()

    fun write(preferences: v0.a_2) {}

    /** Stands in for androidx.datastore's DataStore<Preferences>: b() = data, one empty snapshot. */
    class Store {
        fun b(): Flow<v0.a_2> = flowOf(v0.a_2(LinkedHashMap<Any?, Any?>(), false))
    }
}
