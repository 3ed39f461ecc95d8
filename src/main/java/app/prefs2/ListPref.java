/*
 * Single-choice row. labels are the choices, and selected is the chosen index, or -1 before any
 * choice. ListHolder sets selected and posts changeRunnable when a ChoiceListener is set. self
 * refers to this instance.
 */
package app.prefs2;

import android.content.Context;
import android.widget.LinearLayout;

import app.monitor.StatsUpdateRunnable;

import app.prefs.PrefHolder;

public final class ListPref extends BasePref {
    public ChoiceListener listener;
    public final StatsUpdateRunnable changeRunnable = new StatsUpdateRunnable(this, 4);
    public CharSequence[] labels;
    /** The value behind each label, by index (e.g. the wallpaper intervals in ms). */
    public int[] entryValues;
    public final ListPref self = this;
    public int selected = -1;

    public ListPref(String key) {
        super(key);
    }

    @Override
    public final PrefHolder createHolder(Context ctx, LinearLayout root) {
        return (PrefHolder)(new ListHolder(this, ctx, root));
    }

}
