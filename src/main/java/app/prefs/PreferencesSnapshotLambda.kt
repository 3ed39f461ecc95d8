package app.prefs

import java.util.Collections
import java.util.LinkedHashMap

class PreferencesSnapshotLambda(
    private val container: PreferenceStore
) : suspend (r9.v_2) -> Unit {
    private lateinit var preferences: PreferenceStore

    override suspend fun invoke(scope: r9.v_2) {
        preferences = container

        // Takes the first emitted preferences and writes back a frozen copy of them.
        val snapshotLike = z7.b_2.r(preferences.dataStore.b())
        // The unmodifiable view is copied into a LinkedHashMap, so the written map is mutable
        // again and keeps the snapshot's key order.
        val mutablePrefs = (snapshotLike as v0.a_2).a
            .let(Collections::unmodifiableMap)
            .let { LinkedHashMap(it) }

        preferences.write(v0.a_2(mutablePrefs, true))
    }
}
