/*
 * Base for keyed preference rows. The key is fixed at construction. setSummary stores the text
 * and, once a holder is attached, makes that BasePrefHolder redraw it.
 */
package app.prefs2;

import app.prefs.PrefBase;

public abstract class BasePref extends PrefBase {
    public String summary;
    public final String key;

    public BasePref(String key) {
        this.key = key;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
        if (this.hasHolder()) {
            BasePrefHolder holder = BasePrefHolder.class.cast(this.holder);
            holder.updateSummary();
        }

    }

}
