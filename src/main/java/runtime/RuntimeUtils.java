package runtime;

import android.content.Context;

/** Settings the monitor service reads while it runs. */
public final class RuntimeUtils {
    /** The audio usage (AudioAttributes.USAGE_*) chosen for the battery alarm sound; 10 until one is chosen. */
    public static int getAudioStreamType(Context context) {
        return context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getInt("0be42025a8b96a1e702a83f9e427e343", 10);
    }
}
