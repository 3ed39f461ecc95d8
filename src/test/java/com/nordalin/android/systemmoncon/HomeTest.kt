package com.nordalin.android.systemmoncon

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun homeShowsFourTitledTabsWithTheirRowsAndStartsTheMonitorService() {
        val (_, home) = home()
        idle()
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tab_layout)!!
        val titles = listOf(R.string.home_fragment_system_monitor_fragment_name, R.string.home_fragment_system_control_fragment_name,
            R.string.home_fragment_system_wallpaper_fragment_name, R.string.home_fragment_battery_alarm_fragment_name).map { home.getString(it) }
        assertEquals(titles, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val firstRows = listOf(R.string.home_fragment_system_monitor_fragment_enable, R.string.home_fragment_system_control_fragment_enable,
            R.string.home_fragment_system_wallpaper_fragment_enable, R.string.home_fragment_system_monitor_fragment_battery_carging_alarm_enable)
        val pager = home.requireView().findViewById<ViewPager2>(R.id.view_pager2)!!
        for (page in 0..3) {
            pager.setCurrentItem(page, false)
            idle()
            val fragment = home.childFragmentManager.findFragmentByTag("f$page")!!
            assertNotNull(findText(fragment.requireView(), home.getString(firstRows[page])))
        }

        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(SystemMonitorService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
