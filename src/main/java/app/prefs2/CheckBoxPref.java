/*
 * Checkbox row whose checked flag is the stored value. CheckBoxHolder writes it on each click and
 * posts changeRunnable when an ActionCallback target is set.
 */
package app.prefs2;

import android.content.Context;
import android.widget.LinearLayout;

import app.launcher.ActionCallback;
import app.monitor.StatsUpdateRunnable;

import app.prefs.PrefHolder;

public final class CheckBoxPref extends BasePref {
    public ActionCallback target;
    public boolean checked;
    public final StatsUpdateRunnable changeRunnable = new StatsUpdateRunnable(this, 3);

    public CheckBoxPref(String key) {
        super(key);
    }

    @Override
    public final PrefHolder createHolder(Context ctx, LinearLayout root) {
        return new CheckBoxHolder(this, ctx, root);
    }
}
