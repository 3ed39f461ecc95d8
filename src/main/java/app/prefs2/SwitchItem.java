package app.prefs2;

import android.content.Context;
import android.widget.LinearLayout;

import app.monitor.StatsUpdateRunnable;
import app.prefs.PrefHolder;

/**
 * A row with a title, a summary and a switch; tapping the row toggles it and posts the new state to
 * the listener (the page switches: monitor, control, wallpaper, battery alarm, low-battery speech).
 */
public final class SwitchItem extends BasePref {
    public SwitchListener listener;
    public boolean checked;
    public final SwitchItem item = this;
    /** Any mode past 5 makes StatsUpdateRunnable call listener.onCheckedChanged. */
    public final StatsUpdateRunnable changeRunnable = new StatsUpdateRunnable(this, 6);

    public SwitchItem(String key) {
        super(key);
    }

    @Override
    public final PrefHolder createHolder(Context ctx, LinearLayout root) {
        return new SwitchItemHolder(this, ctx, root);
    }

    /** Updates the item and, when shown, the switch view, without posting to the listener. */
    public final void setChecked(boolean checked) {
        this.checked = checked;
        if (this.hasHolder()) {
            ((SwitchItemHolder) this.holder).switchView.setChecked(checked);
        }
    }

    public final boolean getSwitchedOn() {
        return checked;
    }
}
