package recycler;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import group.ItemGroup;

/**
 * The scrolling list of a settings page, filling the page's FrameLayout root; each ItemGroup is
 * one section of it, with a gap between sections.
 */
public final class SettingsRecycler {
    public final LinearLayout list;

    public SettingsRecycler(FrameLayout root) {
        Context context = root.getContext();
        NestedScrollView scroll = new NestedScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, new FrameLayout.LayoutParams(-1, -2));
        root.addView(scroll, new FrameLayout.LayoutParams(-1, -1));
    }

    public final void addGroup(ItemGroup group) {
        LinearLayout section = group.createView(list.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, list.getResources().getDisplayMetrics());
        list.addView(section, params);
    }
}
