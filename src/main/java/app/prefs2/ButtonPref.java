/*
 * Pressable row with no stored value. Its holder is a ButtonHolder, and changeRunnable, built once
 * per pref, is what a click posts. self refers to this instance.
 */
package app.prefs2;

import android.content.Context;
import android.widget.LinearLayout;

import app.monitor.StatsUpdateRunnable;

import app.prefs.PrefHolder;

public final class ButtonPref extends BasePref {
    public ButtonCallback listener;
    public final StatsUpdateRunnable changeRunnable = new StatsUpdateRunnable(this, 5);
    public final ButtonPref self = this;

    public ButtonPref(String key) {
        super(key);
    }

    @Override
    public final PrefHolder createHolder(Context ctx, LinearLayout root) {
        return (PrefHolder)(new ButtonHolder(this, ctx, root));
    }
}
