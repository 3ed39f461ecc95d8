package com.nordalin.android.app

import analytics.Analytics
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IGApplicationTest {
    @Test
    fun startEnqueuesTheHourlyFetchWhichFetches() {
        // The host started the application: WorkManager came up on demand from its configuration.
        val app = ApplicationProvider.getApplicationContext<IGApplication>()
        val works = WorkManager.getInstance(app).getWorkInfosByTag("IGFirebase.fetch").get()
        assertTrue(works.isNotEmpty())
        for (work in works) {
            assertTrue(IGApplication.FetchWork::class.java.name in work.tags)
            assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
            assertEquals(TimeUnit.HOURS.toMillis(1), work.periodicityInfo!!.repeatIntervalMillis)
        }
        Analytics.fetched = false
        val result = TestListenableWorkerBuilder<IGApplication.FetchWork>(app).build().doWork()
        assertTrue(result is ListenableWorker.Result.Success)
        assertTrue(Analytics.fetched)
    }
}
