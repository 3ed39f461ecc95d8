package app.prefs2;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.launcher.ActionCallback;

import com.nordalin.android.systemmoncon.HomeFragment;
import com.nordalin.android.systemmoncon.R;

import app.prefs.PrefHolder;

public final class CustomHolder extends PrefHolder {
    public final PrefItem item;

    public CustomHolder(PrefItem prefItem, Context ctx, LinearLayout rootView) {
        super(prefItem, ctx, rootView);
        this.item = prefItem;
    }

    /**
     * All content is built once in findViews, so bind has nothing to refresh.
     */
    @Override
    public final void bind() {
    }

    @Override
    public final void findViews(View view) {
        // Nothing is added when value is null. Otherwise value must be an ActionCallback and the
        // inflated root a RelativeLayout, or the casts throw.
        ActionCallback callback = (ActionCallback) this.item.value;
        if (callback != null) {
            ActionCallback it = callback;
            RelativeLayout layout = (RelativeLayout) view;
            int defaultIndex = HomeFragment.SystemControlSettingsFragment.defaultIndex;
            Fragment fragment = it.fragment;
            Context context = layout.getContext();
            // Unit 1 is dip, giving 16dp padding and a 6dp gap between notes. At density 2.0 these
            // become 32 and 12 pixels.
            int padding = (int) TypedValue.applyDimension(1, 16.0F, context.getResources().getDisplayMetrics());
            context = layout.getContext();
            int marginSmall = (int) TypedValue.applyDimension(1, 6.0F, context.getResources().getDisplayMetrics());
            TextView note1 = new TextView(layout.getContext());
            note1.setText(fragment.getString(R.string.home_fragment_system_control_fragment_note1));
            // A generated id lets the next note anchor below this one.
            note1.setId(View.generateViewId());
            // -1 and -2 mean match-parent width and wrap-content height.
            RelativeLayout.LayoutParams note1Params = new RelativeLayout.LayoutParams(-1, -2);
            // Rule 10 pins the first note to the parent's top. Rule 3 on the later notes places
            // each one below the previous id.
            note1Params.addRule(10);
            note1Params.setMargins(0, 0, 0, marginSmall);
            note1.setLayoutParams(note1Params);
            TextView note2 = new TextView(layout.getContext());
            note2.setText(fragment.getString(R.string.home_fragment_system_control_fragment_note2));
            note2.setId(View.generateViewId());
            RelativeLayout.LayoutParams note2Params = new RelativeLayout.LayoutParams(-1, -2);
            note2Params.addRule(3, note1.getId());
            note2Params.setMargins(0, 0, 0, marginSmall);
            note2.setLayoutParams(note2Params);
            TextView note3 = new TextView(layout.getContext());
            note3.setText(fragment.getString(R.string.home_fragment_system_control_fragment_note3));
            note3.setId(View.generateViewId());
            RelativeLayout.LayoutParams note3Params = new RelativeLayout.LayoutParams(-1, -2);
            note3Params.addRule(3, note2.getId());
            note3.setLayoutParams(note3Params);
            layout.addView((View) note1);
            layout.addView((View) note2);
            layout.addView((View) note3);
            layout.setPadding(padding, padding, padding, padding);
        }

    }

    @Override
    public final View createView(LayoutInflater inflater, LinearLayout inflateParent) {
        return inflater.inflate(R.layout.com_nordalin_android_igprefs_prefs_custom, inflateParent, false);
    }
}
