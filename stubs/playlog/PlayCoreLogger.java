// Stand-in for Play Core's internal logger (tag; info, error; static log(tag, format, args)).
package playlog;

import android.util.Log;

public class PlayCoreLogger {
    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        Log.i("PlayCore", tag + ": " + String.format(format, args));
    }

    public void error(String format, Object... args) {
        Log.e("PlayCore", tag + ": " + String.format(format, args));
    }

    public void log(String format, Object... args) {
        info(format, args);
    }

    public static void log(String tag, String format, Object[] args) {
        Log.d("PlayCore", tag + ": " + String.format(format, args));
    }
}
