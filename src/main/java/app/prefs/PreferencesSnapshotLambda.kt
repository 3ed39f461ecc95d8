package app.prefs

import java.util.Collections
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class PreferencesSnapshotLambda(
    private val container: PreferenceStore
) : suspend (CoroutineScope) -> Unit {
    private lateinit var preferences: PreferenceStore

    override suspend fun invoke(scope: CoroutineScope) {
        preferences = container

        // Takes the first emitted preferences and writes back a frozen copy of them.
        val snapshotLike = preferences.dataStore.b().first()
        // The unmodifiable view is copied into a LinkedHashMap, so the written map is mutable
        // again and keeps the snapshot's key order.
        val mutablePrefs = (snapshotLike as v0.a_2).a
            .let(Collections::unmodifiableMap)
            .let { LinkedHashMap(it) }

        preferences.write(v0.a_2(mutablePrefs, true))
    }
}
