package tabconfig

import android.app.Activity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nordalin.android.systemmoncon.R

/** Titles of the clipboard window's tabs ([kind] 22): the clips, then the memos. */
class TabConfigStrategy(private val activity: Activity, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.getString(if (position == 0) R.string.clipboard_manager_clips else R.string.clipboard_manager_memo)
    }
}
