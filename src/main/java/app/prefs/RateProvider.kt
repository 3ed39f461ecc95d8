package app.prefs

import android.content.Context
import core.AppInstance
import kotlin.coroutines.CoroutineContext

class RateProvider(
    app: AppInstance,
    ioDispatcher: CoroutineContext,
    backgroundDispatcher: CoroutineContext,
    sampleSource: q7.d_2
) {
    val localRate: RateSource
    val remoteRate: RateSource

    init {
        app.ensureActive()

        val applicationContext = app.context

        val httpClient = a8.e0_2.a(app)

        val localRatesStore = LocalRateStore(applicationContext)
        val remoteRatesStore = RemoteRateStore(httpClient, ioDispatcher)
        val endpointSettings = applicationContext.dataStore

        val remoteRateFetcher = RemoteRateFetcher(
            backgroundDispatcher,
            sampleSource,
            httpClient,
            remoteRatesStore,
            endpointSettings
        )

        localRate = localRatesStore
        // Remote reads go through the fetcher. remoteRatesStore is reached only by way of it.
        remoteRate = remoteRateFetcher
    }

    // The first rate inside 0.0..1.0 wins, local before remote; otherwise 1.0.
    fun getRate(): Double =
        localRate.value()?.toDouble()?.takeIf { it in 0.0..1.0 }
            ?: remoteRate.value()?.toDouble()?.takeIf { it in 0.0..1.0 }
            ?: 1.0

    /**
     * Local loads before remote. If the local load throws, the remote load never runs.
     */
    suspend fun refresh() {
        localRate.load()
        remoteRate.load()
    }

    companion object {
        // Preferences store bound to the application context.
        private val Context.dataStore by r9.w_2.F(a8.t_2.b)
    }
}
