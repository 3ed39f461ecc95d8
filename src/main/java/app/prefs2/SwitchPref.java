/*
 * Switch row with a separate tap action. checked is the stored state, and tapRunnable (mode 0) and
 * toggleRunnable (mode 1) are the ClickTasks that SwitchHolder posts. setChecked updates the field
 * and any attached switch without posting toggleRunnable, because only a click posts it.
 */
package app.prefs2;

import android.content.Context;
import android.widget.LinearLayout;

import app.prefs.PrefHolder;

public final class SwitchPref extends BasePref {
    public TapListener tapListener;
    public StateListener toggleListener;
    public final ClickTask tapRunnable = new ClickTask((SwitchPref) this, 0);
    public final ClickTask toggleRunnable = new ClickTask((SwitchPref) this, 1);
    public final SwitchPref self = this;
    public boolean checked;

    public SwitchPref(String key) {
        super(key);
    }

    @Override
    public final PrefHolder createHolder(Context ctx, LinearLayout root) {
        return (PrefHolder)(new SwitchHolder(this, ctx, root));
    }

    public final void setChecked(boolean vreme) {
        this.checked = vreme;
        if (this.hasHolder()) {
            SwitchHolder holder = SwitchHolder.class.cast(this.holder);
            holder.switchView.setChecked(holder.pref3.checked);
        }

    }
}
