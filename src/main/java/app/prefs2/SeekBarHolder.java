/*
 * Connects a SeekBarPref to a SeekBar row. bind pushes max and progress into the widget, and every
 * progress change is recorded in pendingProgress and posted as progressRunnable. Releasing the
 * thumb commits the value to progress and posts stopRunnable. Nothing is posted without a
 * SeekListener.
 */
package app.prefs2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.nordalin.android.systemmoncon.R;

import java.text.DecimalFormat;

public final class SeekBarHolder extends BasePrefHolder implements SeekBar.OnSeekBarChangeListener {
    public final SeekBarPref pref6;
    public SeekBar seekBar;

    public SeekBarHolder(SeekBarPref pref, Context ctx, LinearLayout root) {
        super(pref, ctx, root);
        this.pref6 = pref;
        new DecimalFormat("   0");
    }

    @Override
    public final void bind() {
        super.bind();
        ProgressBar bar = this.seekBar;
        SeekBarPref pref = this.pref6;
        // max is set before progress because ProgressBar clamps progress to the current max. For
        // example, with a max of 100 still in place, a pref with max 200 and progress 150 would
        // otherwise end at 100.
        bar.setMax(pref.max);
        this.seekBar.setProgress(pref.progress);
    }

    @Override
    public final View createView(LayoutInflater inflater, LinearLayout inflateParent) {
        return inflater.inflate(R.layout.com_nordalin_android_igprefs_prefs_seekbar, inflateParent, false);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic changes such as SeekBarPref.setProgress are
        // reported here too. pendingProgress follows the drag, while progress changes only when
        // the drag ends.
        this.pref6.pendingProgress = progress;
        if (this.pref6.listener != null) {
            this.pref6.poster.post(this.pref6.progressRunnable);
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void findViews(View view) {
        super.findViews(view);
        this.seekBar = (SeekBar) view.findViewById(R.id.igview_seekbar);
        this.seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The committed value is read from the widget itself at release time.
        this.pref6.progress = this.seekBar.getProgress();
        if (this.pref6.listener != null) {
            this.pref6.poster.post(this.pref6.stopRunnable);
        }

    }
}
