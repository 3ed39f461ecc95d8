package app.launcher;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.util.AccessibilityUtils;

import com.nordalin.android.systemmoncon.HomeFragment;
import com.nordalin.android.systemmoncon.components.clipboardmanager.ClipboardManagerActivity;

/**
 * The page count depends only on which constructor was used, because mode is fixed at
 * construction.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {
    // 0: home pages, 1: tabbed fragment pages, 2: clipboard manager pages
    public final int mode;
    public final Object host;

    public MainPagerAdapter(HomeFragment fragment) {
        // Pages live under the HomeFragment's child fragment manager and lifecycle, not the
        // activity's.
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        mode = 0;
        host = fragment;
    }

    public MainPagerAdapter(ClipboardManagerActivity activity) {
        super(activity);
        mode = 2;
        host = activity;
    }

    public MainPagerAdapter(TabbedFragment fragment) {
        // The fragment must already be attached, since getActivity() supplies the host.
        super(fragment.getActivity());
        mode = 1;
        host = fragment;
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0:
                return 4;
            case 1:
                return 3;
            default:
                // Clipboard mode shows one page when AccessibilityUtils.isLimited() is true,
                // otherwise two.
                return AccessibilityUtils.isLimited() ? 1 : 2;
        }
    }
}
