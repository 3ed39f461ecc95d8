/*
 * Splits a SwitchPref row into two click targets. The body posts tapRunnable when a tapListener is
 * set. The switch frame flips the switch, stores the new state in the pref and posts
 * toggleRunnable when a toggleListener is set.
 */
package app.prefs2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.nordalin.android.systemmoncon.R;

public final class SwitchHolder extends BasePrefHolder implements View.OnClickListener {
    public final SwitchPref pref3;
    public SwitchCompat switchView;

    public SwitchHolder(SwitchPref pref, Context ctx, LinearLayout root) {
        super(pref, ctx, root);
        this.pref3 = pref;
    }

    @Override
    public final void bind() {
        super.bind();
        this.switchView.setContentDescription(this.pref3.key);
        this.switchView.setChecked(this.pref3.checked);
    }

    @Override
    public final void findViews(View view) {
        super.findViews(view);
        this.switchView = (SwitchCompat) view.findViewById(R.id.igview_switch);
        // Only the base and the switch frame get this listener, and onClick tells the two apart by
        // id.
        View base = view.findViewById(R.id.igview_viewbase);
        base.setOnClickListener(this);
        view.findViewById(R.id.igview_switch_frame).setOnClickListener(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, LinearLayout inflateParent) {
        return inflater.inflate(R.layout.com_nordalin_android_igprefs_prefs_switch_devided, inflateParent, false);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.igview_viewbase) {
            if (this.pref3.tapListener != null) {
                this.pref3.poster.post(this.pref3.tapRunnable);
            }
        } else if (view.getId() == R.id.igview_switch_frame) {
            // The pref's checked field is updated before posting, because ClickTask reads it to
            // decide between turning the monitor on or off.
            this.switchView.toggle();
            this.pref3.checked = this.switchView.isChecked();
            if (this.pref3.toggleListener != null) {
                this.pref3.poster.post(this.pref3.toggleRunnable);
            }
        }

    }
}
