/*
 * Hosts a tabbed action picker. A ViewPager2 using MainPagerAdapter is linked to a TabLayout
 * through TabLayoutMediator, with tab titles from PickerTabTitles. The toolbar's navigation button
 * gets a PickerCloseListener. Child views are found through findChildView, which keeps each found
 * view in viewCache by id until onDestroyView clears it. Each view creation also sends an
 * analytics event naming single or multiple selection.
 */
package app.launcher;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nordalin.android.systemmoncon.R;

import java.util.LinkedHashMap;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;

public final class SystemActionFragment extends Fragment {
    public static final int initialTab = 0;
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public final boolean singleSelect;

    public SystemActionFragment() {
        this(false);
    }

    public SystemActionFragment(boolean singleSelect2) {
        super(R.layout.systemmonitor_system_action_fragment);
        this.singleSelect = singleSelect2;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // A recreated hierarchy has new view objects. Without this clear, findChildView would keep
        // returning views from the destroyed layout.
        this.viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((Toolbar) findChildView(R.id.toolbar)).setNavigationOnClickListener(new PickerCloseListener(this));
        ((ViewPager2) findChildView(R.id.view_pager2)).setAdapter(new MainPagerAdapter(this));
        final TabLayout tabLayout = (TabLayout) findChildView(R.id.tab_layout);
        TabLayout tabLayout2 = tabLayout;
        final ViewPager2 viewPager2 = (ViewPager2) findChildView(R.id.view_pager2);
        // TabLayoutMediator.attach requires the pager to already have an adapter, which is why
        // setAdapter runs first.
        final TabLayoutMediator tabPagerBinder = new TabLayoutMediator(tabLayout2, viewPager2, new PickerTabTitles(this));
        tabPagerBinder.attach();
        // For example, singleSelect true sends "selecting_actions_single" and false sends
        // "selecting_actions_multiple".
        Analytics.trackEvent("selecting_actions_" + (this.singleSelect ? "single" : "multiple"));
    }

    // Cached lookup of a child view of the fragment's root view
    public final View findChildView(int id) {
        LinkedHashMap cache = this.viewCache;
        // The int id is autoboxed to the same Integer key that put stores below.
        Object o = (View) cache.get(id);
        if (o == null) {
            View root = this.getView();
            // getView is null before the view is created and after it is destroyed; in that case
            // the method returns null and caches nothing.
            if (root != null) {
                o = root.findViewById(id);
                View found = (View) o;
                // An id that isn't found is not cached, so a later call searches again and returns
                // null again while the view is still missing.
                if (o != null) {
                    cache.put(Integer.valueOf(id), o);
                } else {
                    found = null;
                }
                o = found;
            }
        }
        return (View) o;
    }
}
