/*
 * Delivers SeekBarPref events to its SeekListener. Mode 0 passes pendingProgress to
 * onProgressChanged, and any other mode passes progress to onTrackingStopped. The listener and the
 * value are read when the task runs, not when it is posted.
 */
package app.prefs2;

public final class SeekTask implements Runnable {
    public final int mode;
    public final SeekBarPref pref;

    public SeekTask(SeekBarPref pref, int mode) {
        this.mode = mode;
        this.pref = pref;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        SeekBarPref target = this.pref;
        switch (currentMode) {
            case 0:
                SeekListener listener = target.listener;
                SeekBarPref self = target.self;
                int value = target.pendingProgress;
                listener.onProgressChanged(self, value);
                return;
            default:
                listener = target.listener;
                self = target.self;
                value = target.progress;
                listener.onTrackingStopped(self, value);
        }

    }
}
