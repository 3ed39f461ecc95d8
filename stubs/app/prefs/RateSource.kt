// Stand-ins for firebase-sessions' SettingsProvider (RateSource), LocalOverrideSettings
// (LocalRateStore), RemoteSettingsFetcher (RemoteRateStore) and RemoteSettings (RemoteRateFetcher),
// an outside service: no sampling rate is set locally or remotely, and loading fetches nothing.
package app.prefs

import android.content.Context
import kotlin.coroutines.CoroutineContext

interface RateSource {
    fun value(): Number?

    suspend fun load()
}

class LocalRateStore(context: Context) : RateSource {
    override fun value(): Number? = null

    override suspend fun load() {}
}

class RemoteRateStore(appInfo: a8.e0_2, context: CoroutineContext)

class RemoteRateFetcher(
    context: CoroutineContext,
    installations: q7.d_2,
    appInfo: a8.e0_2,
    fetcher: RemoteRateStore,
    dataStore: PreferenceStore.Store,
) : RateSource {
    override fun value(): Number? = null

    override suspend fun load() {}
}
