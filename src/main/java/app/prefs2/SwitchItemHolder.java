package app.prefs2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.nordalin.android.systemmoncon.R;

/** Holder of a SwitchItem: the whole row takes the tap and toggles the switch. */
public final class SwitchItemHolder extends BasePrefHolder implements View.OnClickListener {
    public final SwitchItem item;
    public SwitchCompat switchView;

    public SwitchItemHolder(SwitchItem item, Context ctx, LinearLayout root) {
        super(item, ctx, root);
        this.item = item;
    }

    @Override
    public final void bind() {
        super.bind();
        this.switchView.setContentDescription(this.item.key);
        this.switchView.setChecked(this.item.checked);
    }

    @Override
    public final void findViews(View view) {
        super.findViews(view);
        this.switchView = (SwitchCompat) view.findViewById(R.id.igview_switch);
        view.setOnClickListener(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, LinearLayout inflateParent) {
        return inflater.inflate(R.layout.com_nordalin_android_igprefs_prefs_switch, inflateParent, false);
    }

    @Override
    public final void onClick(View view) {
        this.switchView.toggle();
        this.item.checked = this.switchView.isChecked();
        if (this.item.listener != null) {
            this.item.poster.post(this.item.changeRunnable);
        }
    }
}
