package com.nordalin.android.bin.service

import android.app.Application
import android.content.ComponentName
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IGAccessibilityServiceTest {
    @Test
    fun keepsItsInstanceWhileConnectedAndReportsEnabledAndRunning() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertFalse(IGAccessibilityService.isAccessibilityServiceEnabled(app))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "other/.Service:" + ComponentName(app, IGAccessibilityService::class.java).flattenToString())
        assertTrue(IGAccessibilityService.isAccessibilityServiceEnabled(app))

        val service = Robolectric.buildService(IGAccessibilityService::class.java).create()
        service.get().onServiceConnected()
        assertSame(service.get(), IGAccessibilityService.instance)
        assertTrue(IGAccessibilityService.isAccessibilityServiceRunning())

        service.destroy()
        assertFalse(IGAccessibilityService.isAccessibilityServiceRunning())
    }
}
