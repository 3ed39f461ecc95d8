/*
 * Builds the free-form row for a PrefItem of kind 0. createView inflates a custom layout, and
 * findViews fills it in code with three stacked notes whose strings come from the fragment held by
 * the item's ActionCallback. bind does nothing, so the notes are built once per findViews call and
 * are never refreshed.
 */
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

import com.nordalin.android.systemmoncon.R;

import app.prefs.PrefHolder;

public final class CustomHolder extends PrefHolder {
    public final PrefItem item;

    public CustomHolder(PrefItem prefItem, Context ctx, LinearLayout rootView) {
        super(prefItem, ctx, rootView);
        this.item = prefItem;
    }

    @Override
    public final void bind() {
    }

    @Override
    public final void findViews(View view) {
        // item.value must be an ActionCallback or null. Null leaves the inflated layout empty, and
        // any other type throws ClassCastException.
        ActionCallback callback = (ActionCallback) this.item.value;
        if (callback != null) {
            ActionCallback it = callback;
            // The inflated root is cast to RelativeLayout because the notes are positioned with
            // RelativeLayout rules.
            RelativeLayout layout = (RelativeLayout) view;
            Fragment fragment = it.fragment;
            Context context = layout.getContext();
            // 16dp padding and a 6dp gap between notes. At density 2.0 these
            // become 32 and 12 pixels.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, context.getResources().getDisplayMetrics());
            context = layout.getContext();
            int marginSmall = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, context.getResources().getDisplayMetrics());
            TextView note1 = new TextView(layout.getContext());
            note1.setText(fragment.getString(R.string.home_fragment_system_control_fragment_note1));
            // Generated ids let the next note's BELOW rule point at this note. Without them the
            // notes could not be stacked and would all sit at the top.
            note1.setId(View.generateViewId());
            RelativeLayout.LayoutParams note1Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // note1 is pinned to the top, note2 sits below note1 and note3 below note2, which
            // gives a fixed vertical order.
            note1Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Bottom margins of marginSmall separate note1 from note2 and note2 from note3. note3
            // gets no margin because nothing follows it.
            note1Params.setMargins(0, 0, 0, marginSmall);
            note1.setLayoutParams(note1Params);
            TextView note2 = new TextView(layout.getContext());
            note2.setText(fragment.getString(R.string.home_fragment_system_control_fragment_note2));
            note2.setId(View.generateViewId());
            RelativeLayout.LayoutParams note2Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            note2Params.addRule(RelativeLayout.BELOW, note1.getId());
            note2Params.setMargins(0, 0, 0, marginSmall);
            note2.setLayoutParams(note2Params);
            TextView note3 = new TextView(layout.getContext());
            note3.setText(fragment.getString(R.string.home_fragment_system_control_fragment_note3));
            note3.setId(View.generateViewId());
            RelativeLayout.LayoutParams note3Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            note3Params.addRule(RelativeLayout.BELOW, note2.getId());
            note3.setLayoutParams(note3Params);
            // RelativeLayout resolves the BELOW rules at layout time, so the order in which views
            // are added does not change their positions.
            layout.addView((View) note1);
            layout.addView((View) note2);
            layout.addView((View) note3);
            // The same 16dp value pads all four sides of the row.
            layout.setPadding(padding, padding, padding, padding);
        }

    }

    @Override
    public final View createView(LayoutInflater inflater, LinearLayout inflateParent) {
        return inflater.inflate(R.layout.com_nordalin_android_igprefs_prefs_custom, inflateParent, false);
    }
}
