package app.monitor;

import android.content.Context;
import android.content.SharedPreferences;

import app.log.Logs;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps per-weekday usage in milliseconds, keyed "Mon" to "Sun", saved as one JSON object in
 * SharedPreferences.
 */
public final class UsageTracker2 {
    public static UsageTracker2 instance;
    public final Context context;
    public final LinkedHashMap<String, Long> dailyUsage = new LinkedHashMap<>();
    public long startTime;
    public long endTime;
    public boolean tracking;

    /**
     * Map order follows the order keys() yields; a malformed stored string makes the constructor
     * throw an unchecked JSONException.
     */
    public UsageTracker2(final Context context) {
        this.context = context;
        try {
            SharedPreferences prefs = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
            String jsonStr = prefs.getString("f27227b1f614cdbe008ff4fca134f61a", null);
            JSONObject json = jsonStr != null ? new JSONObject(jsonStr) : new JSONObject();
            Logs.logMessage("Loading: " + json.toString(4));

            json.keys().forEachRemaining(key -> {
                try {
                    dailyUsage.put(key, json.getLong(key));
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            });
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public static String dayName(Calendar calendar) {
        // Calendar numbers Sunday as 1 and Saturday as 7, so the cases are not in 1..7 order.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case 2:
                return "Mon";
            case 3:
                return "Tue";
            case 4:
                return "Wed";
            case 5:
                return "Thu";
            case 6:
                return "Fri";
            case 7:
                return "Sat";
            case 1:
                return "Sun";
            default:
                return "";
        }
    }

    /**
     * Does nothing unless tracking is set, and clears it only after a successful save, so a second
     * call credits nothing.
     */
    public final void flush() {
        if (!tracking)
            return;

        try {
            endTime = System.currentTimeMillis();

            Calendar startCal = Calendar.getInstance();
            startCal.setTimeInMillis(startTime);

            Calendar endCal = Calendar.getInstance();
            endCal.setTimeInMillis(endTime);

            String startDayName = dayName(startCal);
            String endDayName = dayName(endCal);

            LinkedHashMap<String, Long> dailyUsage = this.dailyUsage;

            if (kotlin.collections.CollectionsKt.indexOf(dailyUsage.keySet(), endDayName) != dailyUsage.size() - 1) {
                dailyUsage.remove(endDayName); // put endDayName at the end
            }

            if (kotlin.jvm.internal.Intrinsics.areEqual(startDayName, endDayName)) {
                // Same day: the whole span goes to that day, e.g. 10:00 to 10:30 adds 1,800,000.
                long usage = (long) Optional.ofNullable(dailyUsage.get(endDayName)).orElse(0L);
                dailyUsage.put(endDayName, (usage) + endTime - startTime);
            } else {
                // Start day is credited up to 23:59:59.999; a 23:00 start adds 3,599,999.
                Calendar startComp = (Calendar) startCal.clone();
                startComp.set(Calendar.HOUR_OF_DAY, 23);
                startComp.set(Calendar.MINUTE, 59);
                startComp.set(Calendar.SECOND, 59);
                startComp.set(Calendar.MILLISECOND, 999);

                // Only the start and end days are credited; days in between get nothing.
                long usage = (long) Optional.ofNullable(dailyUsage.get(startDayName)).orElse(0L);
                dailyUsage.put(startDayName, startComp.getTimeInMillis() - startTime + (usage));

                Calendar endComp = (Calendar) endCal.clone();
                // End day counts from 00:00:00.001, so a 00:30 end adds 1,799,999 and a split
                // session loses 2 ms overall.
                endComp.set(Calendar.HOUR_OF_DAY, 0);
                endComp.set(Calendar.MINUTE, 0);
                endComp.set(Calendar.SECOND, 0);
                endComp.set(Calendar.MILLISECOND, 1);

                usage = (long) Optional.ofNullable(dailyUsage.get(endDayName)).orElse(0L);
                dailyUsage.put(endDayName, (usage) + endTime - endComp.getTimeInMillis());
            }

            // move endDayName to the end [ I know this is ugly ]
            Long lastDayUsageTime = dailyUsage.remove(endDayName);
            if (lastDayUsageTime != null) {
                dailyUsage.put(endDayName, lastDayUsageTime);
            }

            // Drops one entry per flush, so the map shrinks by at most one each time.
            if (dailyUsage.size() > 7) {
                Logs.logMessage("Removing: " + kotlin.collections.CollectionsKt.first(dailyUsage.keySet()));
                dailyUsage.remove(kotlin.collections.CollectionsKt.first(dailyUsage.keySet()));
            }

            JSONObject json = new JSONObject();
            dailyUsage.forEach((key, value) -> {
                try {
                    json.put(key, value);
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            });

            SharedPreferences prefs = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("f27227b1f614cdbe008ff4fca134f61a", json.toString());
            // apply() writes in the background and returns before the data reaches disk.
            editor.apply();

            Logs.logMessage("Saved: " + json.toString(4));

            tracking = false;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
