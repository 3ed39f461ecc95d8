package com.nordalin.android.bin.activity

import android.app.Activity
import android.os.Looper
import lookup.KeyLookup
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UIContextActivityTest {
    @Test
    fun runsItsStoredWorkOnFirstFocusAndFinishes() {
        var ranWith: Activity? = null
        KeyLookup.put({ activity: Activity -> ranWith = activity }, "7f95c446249040b3b912d6bd9f6760d0")
        val controller = Robolectric.buildActivity(UIContextActivity::class.java).setup()

        controller.windowFocusChanged(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(controller.get().isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertSame(controller.get(), ranWith)
        assertTrue(controller.get().isFinishing)
        assertNull(KeyLookup.get("7f95c446249040b3b912d6bd9f6760d0"))
        controller.pause().stop().destroy()
    }
}
