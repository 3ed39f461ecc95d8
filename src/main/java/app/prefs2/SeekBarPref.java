/*
 * Row holding a value in a range. max and progress are the stored state, and pendingProgress is
 * the value during a drag. setMax and setProgress update the field and, when a SeekBarHolder is
 * attached, the widget too. The two SeekTask fields are what the holder posts.
 */
package app.prefs2;

import android.content.Context;
import android.widget.LinearLayout;

import app.prefs.PrefHolder;

public final class SeekBarPref extends BasePref {
    public SeekListener listener;
    public int max;
    public int pendingProgress;
    public final SeekTask stopRunnable = new SeekTask(this, 1);
    public final SeekBarPref self = this;
    public final SeekTask progressRunnable = new SeekTask(this, 0);
    public int progress;

    public SeekBarPref(String key) {
        super(key);
    }

    @Override
    public final PrefHolder createHolder(Context ctx, LinearLayout root) {
        return (PrefHolder)(new SeekBarHolder(this, ctx, root));
    }

    public final void setMax(int max) {
        this.max = max;
        if (this.hasHolder()) {
            SeekBarHolder holder = SeekBarHolder.class.cast(this.holder);
            holder.seekBar.setMax(holder.pref6.max);
        }

    }

    public final void setProgress(int vreme) {
        this.progress = vreme;
        if (this.hasHolder()) {
            SeekBarHolder holder = SeekBarHolder.class.cast(this.holder);
            // Setting the widget can trigger SeekBarHolder.onProgressChanged, which then posts
            // progressRunnable when a listener exists.
            holder.seekBar.setProgress(holder.pref6.progress);
        }

    }
}
