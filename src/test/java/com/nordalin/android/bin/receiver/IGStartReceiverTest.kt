package com.nordalin.android.bin.receiver

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.nordalin.android.bin.service.IGAccessibilityService
import com.nordalin.android.bin.service.`IGBaseService$LaunchBack`
import com.nordalin.android.systemmoncon.SystemMonitorService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class IGStartReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun send(action: String): List<String> {
        app.sendBroadcast(Intent(action).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        return generateSequence { shadowOf(app).nextStartedService }.map { it.component!!.className }.toList()
    }

    @Test
    fun bootUnlockAndUpdateStartTheServices() {
        assertEquals(emptyList<String>(), send(Intent.ACTION_BOOT_COMPLETED))
        ShadowSettings.setCanDrawOverlays(true)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, IGAccessibilityService::class.java).flattenToString())

        assertEquals(listOf(SystemMonitorService::class.java.name), send(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(listOf(SystemMonitorService::class.java.name), send(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        assertEquals(listOf(IGAccessibilityService::class.java.name), send(Intent.ACTION_USER_PRESENT))
        assertEquals(listOf(SystemMonitorService::class.java.name, IGAccessibilityService::class.java.name), send(Intent.ACTION_MY_PACKAGE_REPLACED))
    }

    @Test
    fun launchBackStartsTheNamedServiceAndFinishes() {
        val intent = Intent(app, `IGBaseService$LaunchBack`::class.java).setAction("169853492f60e955e834b188dae36bf9")
            .putExtra("edc084496b7d93763a325ebb0bce3025", SystemMonitorService::class.java.name)
        val activity = Robolectric.buildActivity(`IGBaseService$LaunchBack`::class.java, intent).setup().get()
        val started = shadowOf(app).nextStartedService
        assertEquals(SystemMonitorService::class.java.name, started.component!!.className)
        assertEquals("169853492f60e955e834b188dae36bf9", started.action)
        assertEquals(true, activity.isFinishing)
        assertNull(shadowOf(app).nextStartedService)
    }
}
