package app.panel

import androidx.test.core.app.ApplicationProvider
import com.nordalin.android.app.IGApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private const val TIME = "da10a1ca76f4923f969b3af0fafa2628"
private const val COUNT = "2711e834bd4145cde7d88347810c8096"

@RunWith(RobolectricTestRunner::class)
class SessionCountTest {
    @Test
    fun sessionIsCountedOnlyOnceTheExpiryHasPassed() {
        val app = ApplicationProvider.getApplicationContext<IGApplication>()
        val prefs = app.getSharedPreferences("ANALYTICS", 0)
        val recent = System.currentTimeMillis() - 60_000
        prefs.edit().putLong(TIME, recent).commit()
        SessionCountCoroutine(AnalyticsTracker(app), null).invoke(null, null)
        assertFalse(prefs.contains(COUNT))
        assertEquals(recent, prefs.getLong(TIME, 0))

        prefs.edit().putLong(TIME, recent - 3_600_000).commit()
        SessionCountCoroutine(AnalyticsTracker(app), null).invoke(null, null)
        assertEquals(2L, prefs.getLong(COUNT, 0))
        assertTrue(prefs.getLong(TIME, 0) > recent)
    }
}
