package app.launcher;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nordalin.android.systemmoncon.R;

/** Titles of the action picker's tabs, in MainPagerAdapter's page order. */
public final class PickerTabTitles implements TabLayoutMediator.TabConfigurationStrategy {
    private static final int[] TITLES = {R.string.system_action_tab_actions, R.string.system_action_tab_apps, R.string.system_action_tab_shortcuts};
    public final SystemActionFragment fragment;

    public PickerTabTitles(SystemActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(fragment.getString(TITLES[position]));
    }
}
