// Stand-in for the app's Firebase Analytics + Remote Config wrapper (also named
// app.analytics.Analytics by some callers). Events are logged; remote config hands back the
// defaults it is given, and the feature selection is its default "0|1|2" (every ad placement on).
package analytics;

import android.util.Log;

import java.util.Arrays;

public final class Analytics {
    public static boolean enabled = true;
    public static boolean fetched;

    public static void ensureInitialized() {
    }

    public static Config getConfig() {
        return new Config();
    }

    public static String getSelections() {
        return "0|1|2";
    }

    public static boolean isFeatureEnabled(int feature) {
        return Arrays.asList(getSelections().split("\\|")).contains(String.valueOf(feature));
    }

    public static boolean isEnabled(int feature) {
        return isFeatureEnabled(feature);
    }

    public static void logEvent(String event) {
        Log.i("Analytics", "event: " + event);
    }

    public static void trackEvent(String event) {
        logEvent(event);
    }

    public static void fetch() {
        fetched = true;
        Log.i("Analytics", "remote config fetched (defaults)");
    }

    /** Remote config values. */
    public static final class Config {
        public String getString(String key, String defaultValue) {
            return defaultValue;
        }
    }
}
