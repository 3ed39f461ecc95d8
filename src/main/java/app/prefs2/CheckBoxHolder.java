/*
 * Shows a CheckBoxPref as a row with a checkbox. bind copies the pref's checked state into the
 * widget, and a click anywhere on the row flips it.
 */
package app.prefs2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.nordalin.android.systemmoncon.R;

public final class CheckBoxHolder extends BasePrefHolder implements View.OnClickListener {
    public final CheckBoxPref pref2;
    public CheckBox checkBox;

    public CheckBoxHolder(CheckBoxPref pref, Context ctx, LinearLayout root) {
        super(pref, ctx, root);
        this.pref2 = pref;
    }

    @Override
    public final void bind() {
        super.bind();
        this.checkBox.setContentDescription(this.pref2.key);
        this.checkBox.setChecked(this.pref2.checked);
    }

    @Override
    public final void findViews(View view) {
        super.findViews(view);
        this.checkBox = (CheckBox) view.findViewById(R.id.igview_checkbox);
        // The listener sits on the whole row, not only the checkbox, so a tap on the title also
        // toggles it.
        view.setOnClickListener(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, LinearLayout inflateParent) {
        return inflater.inflate(R.layout.com_nordalin_android_igprefs_prefs_checkbox, inflateParent, false);
    }

    @Override
    public final void onClick(View view) {
        this.checkBox.toggle();
        // The pref's checked field is updated before anything is posted, and it is kept even when
        // no target is set. Posting changeRunnable happens only when target is non-null.
        this.pref2.checked = this.checkBox.isChecked();
        if (this.pref2.target != null) {
            this.pref2.poster.post(this.pref2.changeRunnable);
        }

    }
}
