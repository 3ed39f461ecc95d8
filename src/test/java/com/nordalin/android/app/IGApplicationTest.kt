package com.nordalin.android.app

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IGApplicationTest {
    @Test
    fun startEnqueuesTheHourlyFetchWhichSucceeds() {
        val app = ApplicationProvider.getApplicationContext<IGApplication>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        app.onCreate()

        val work = WorkManager.getInstance(app).getWorkInfosByTag("IGFirebase.fetch").get().single()
        assertTrue(IGApplication.FetchWork::class.java.name in work.tags)
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
        assertEquals(TimeUnit.HOURS.toMillis(1), work.periodicityInfo!!.repeatIntervalMillis)
        val result = TestListenableWorkerBuilder<IGApplication.FetchWork>(app).build().doWork()
        assertTrue(result is ListenableWorker.Result.Success)
    }
}
