/*
 * Receives SeekBarPref updates during a drag and when the drag ends.
 */
package app.prefs2;

public interface SeekListener {
    void onTrackingStopped(SeekBarPref pref, int progress);

    void onProgressChanged(SeekBarPref pref, int progress);
}
