package runtime;

import android.content.Context;

/**
 * The audio usage chosen for the battery speech and alarm on the battery alarm page
 * (AudioAttributes usage 4, 10 or 1; 10 when none is stored).
 */
public final class RuntimeUtils {
    public static int getAudioStreamType(Context context) {
        return context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getInt("0be42025a8b96a1e702a83f9e427e343", 10);
    }
}
