/*
 * Collects helpers and callback implementations that share no state: the class has no instance
 * fields, so its thirteen shared instances behave alike. readPreferences and writePreferences are
 * counterparts, turning a protobuf preferences map into typed key-value entries and back. Other
 * static helpers dispatch lifecycle events, list this app's running processes, split durations,
 * format byte counts, build trigger and navigator names and start a looping media player. Instance
 * methods supply card padding from elevation, first-strong-character text direction and a
 * view-model factory, and several interface methods do nothing.
 */
package app.common.ui;

import a8.v0_2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.text.method.KeyListener;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.cardview.widget.CardView;
import androidx.datastore.preferences.protobuf.b0_2;
import androidx.datastore.preferences.protobuf.e0_2;
import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavType;
import androidx.navigation.Navigator;
import androidx.profileinstaller.ProfileInstaller;

import com.google.android.gms.internal.ads.zzcbp;
import com.google.android.gms.internal.measurement.zznm;
import com.google.android.gms.internal.play_billing.zzfz;
import com.nordalin.android.systemmoncon.SystemMonitorService;

import g1.w0_2;

import app.log.Logs;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;

import org.xmlpull.v1.XmlPullParserException;

import s3.y1_2;

import u4.i2_2;
import u4.l2_2;

public class SharedUtils implements ProfileInstaller.DiagnosticsCallback, v0_2, ViewModelProvider.Factory, TextDirectionAlgorithm, CoroutineContext.Key, zzcbp, i2_2, Serializer, x2.d_2 {
    /**
     * Thirteen separate instances of a class without state; they differ only by identity.
     */
    public static final SharedUtils shared_1 = new SharedUtils();
    public static final SharedUtils shared_2 = new SharedUtils();
    public static final SharedUtils shared_3 = new SharedUtils();
    public static final SharedUtils shared_4 = new SharedUtils();
    public static final SharedUtils shared_5 = new SharedUtils();
    public static final SharedUtils shared_6 = new SharedUtils();
    public static final SharedUtils shared_7 = new SharedUtils();
    public static final SharedUtils shared_8 = new SharedUtils();
    public static final SharedUtils shared_9 = new SharedUtils();
    public static final SharedUtils shared_10 = new SharedUtils();
    public static final SharedUtils shared_11 = new SharedUtils();
    public static final SharedUtils shared_12 = new SharedUtils();
    public static final SharedUtils shared_13 = new SharedUtils();
    /** Lock shared by the short vibrations, so that they do not overlap. */
    public static final Object HAPTICS = new Object();
    /** The app's one logger, under the names its callers read. */
    public static final Logs SHARED_G = Logs.INSTANCE, instance = Logs.INSTANCE, INSTANCE = Logs.INSTANCE, LOGGER = Logs.INSTANCE, LOG = Logs.INSTANCE;
    /**
     * Key for looking up the CoroutineExceptionHandler element of a coroutine context.
     */
    public static final CoroutineContext.Key<CoroutineExceptionHandler> HANDLER_KEY = CoroutineExceptionHandler.Key;

    @Override
    public Object zza() {
        List list = l2_2.a;
        return zznm.zzu();
    }

    @Override
    public Object zza(Object object) {
        IBinder iBinder = (IBinder) object;
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
        return queryLocalInterface instanceof y1_2 ? (y1_2) queryLocalInterface : new y1_2(iBinder);
    }

    /**
     * Decodes one protobuf message from the stream into a preferences object with an entry per
     * stored name, each typed by its value's case. A parse failure is wrapped in s0.a_2, and any
     * other throwable, checked or not, leaves through rethrow unchanged.
     */
    public v0.a_2 readPreferences(FileInputStream fileInput) {
        // Rethrows checked exceptions without declaring them.
        try {
            u0.f_2 protoData;
            try {
                protoData = u0.f_2.m(fileInput);
            } catch (androidx.datastore.preferences.protobuf.j0_2 exception) {
                throw new s0.a_2(exception);
            }
            v0.e_2[] emptyPairs = new v0.e_2[0];
            v0.a_2 preferences = new v0.a_2(false);
            v0.e_2[] pairMembers = Arrays.copyOf(emptyPairs, 0);
            Intrinsics.checkNotNullParameter(pairMembers, "pairs");
            preferences.b();
            if (pairMembers.length > 0) {
                v0.e_2 firstPair = pairMembers[0];
                throw null;
            }
            Map protoMap = protoData.k();
            Intrinsics.checkNotNullExpressionValue(protoMap, "preferencesProto.preferencesMap");
            for (Map.Entry entry : (Set<Map.Entry>) protoMap.entrySet()) {
                String name = (String) entry.getKey();
                u0.j_2 value = (u0.j_2) entry.getValue();
                Intrinsics.checkNotNullExpressionValue(name, "name");
                Intrinsics.checkNotNullExpressionValue(value, "value");
                int valueCase = value.y();
                // Case number 0 maps to -1 and fails with "Value case is null."; any other number
                // n is translated through entry n - 1 of the mapping table, so the branches depend
                // on that table's order. A number past the table's end throws
                // ArrayIndexOutOfBoundsException.
                switch (valueCase == 0 ? -1 : v0.PreferencesWhenMappings.valueCase[valueCase - 1]) {
                    case -1:
                        throw new s0.a_2("Value case is null.");
                    case 1:
                        preferences.c(new v0.d_2(name), value.q());
                        break;
                    case 2:
                        preferences.c(new v0.d_2(name), value.t());
                        break;
                    case 3:
                        preferences.c(new v0.d_2(name), value.s());
                        break;
                    case 4:
                        preferences.c(new v0.d_2(name), value.u());
                        break;
                    case 5:
                        preferences.c(new v0.d_2(name), value.v());
                        break;
                    case 6:
                        v0.d_2 stringKey = new v0.d_2(name);
                        String stringValue = value.w();
                        Intrinsics.checkNotNullExpressionValue(stringValue, "value.string");
                        preferences.c(stringKey, stringValue);
                        break;
                    case 7:
                        v0.d_2 setKey = new v0.d_2(name);
                        // toSet collapses repeated strings in the stored list into one set member
                        // each.
                        List strings = value.x().l();
                        Intrinsics.checkNotNullExpressionValue(strings, "value.stringSet.stringsList");
                        preferences.c(setKey, CollectionsKt.toSet(strings));
                        break;
                    case 8:
                        throw new s0.a_2("Value not set.");
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            // The result wraps a fresh LinkedHashMap copied from the working map, so later changes
            // to the working object do not reach the returned one.
            Map unmodifiableMap = Collections.unmodifiableMap(preferences.a);
            Intrinsics.checkNotNullExpressionValue(unmodifiableMap, "unmodifiableMap(preferencesMap)");
            return new v0.a_2(new LinkedHashMap(unmodifiableMap), true);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Null and the empty string both give false.
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * The last argument is read only as a bit mask: bit value 2 zeroes flags and bit value 4
     * zeroes inputFlags. So 6 zeroes both and 1 changes neither. The builder is then filled with
     * the name, both values and false.
     */
    public static a7.t0 createDefaultSpec(String packageName, int flags, int inputFlags, int resId) {
        if ((resId & 2) != 0) {
            flags = 0;
        }
        if ((resId & 4) != 0) {
            inputFlags = 0;
        }
        h.h_2 builder = new h.h_2(15);
        builder.a = packageName;
        builder.b = flags;
        builder.c = inputFlags;
        builder.d = false;
        return builder.h();
    }

    /**
     * Returns the type to keep for a parsed value: with no current type the expected one is taken,
     * and an equal current type is kept. A different current type fails with a message naming both
     * type strings and the raw data.
     */
    public static NavType checkTypeMatch(TypedValue value, NavType currentType, NavType expectedType, String expectedTypeStr, String foundTypeStr) throws XmlPullParserException {
        if (currentType != null && currentType != expectedType) {
            throw new XmlPullParserException("Type is " + expectedTypeStr + " but found " + foundTypeStr + ": " + value.data);
        }
        return currentType == null ? expectedType : currentType;
    }

    /**
     * Accepts 0 <= fromIndex <= toIndex <= size, so an empty range such as (5, 5, 5) passes.
     * Bounds are checked before order, so (-1, -2, 5) reports IndexOutOfBoundsException, while (3,
     * 2, 5) gets IllegalArgumentException.
     */
    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    public static void dispatchLifecycleEvent(Activity activity, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(event, "event");
        // Activities that do not implement LifecycleOwner are ignored without error.
        if (!(activity instanceof LifecycleOwner)) {
            return;
        }
        Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
        // Only a LifecycleRegistry is driven from here; any other Lifecycle implementation is
        // skipped without error.
        if (lifecycle instanceof LifecycleRegistry) {
            ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
        }
    }

    /**
     * Lists the running processes that share this app's uid, each as a record of process name,
     * pid, importance and whether the name equals the app's own process name. A missing activity
     * service or a null process list yields an empty list, and null entries are dropped before the
     * uid test.
     */
    public static ArrayList getRunningProcessesForUid(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        ActivityManager activityManager = null;
        Object systemService = context.getSystemService("activity");
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager) systemService;
        }
        List runningAppProcesses = null;
        if (activityManager != null) {
            runningAppProcesses = activityManager.getRunningAppProcesses();
        }
        if (runningAppProcesses == null) {
            runningAppProcesses = CollectionsKt.emptyList();
        }
        List allProcesses = CollectionsKt.filterNotNull((Iterable) runningAppProcesses);
        ArrayList sameUidProcesses = new ArrayList();
        for (Object process : allProcesses) {
            if (((ActivityManager.RunningAppProcessInfo) process).uid == uid) {
                sameUidProcesses.add(process);
            }
        }
        ArrayList details = new ArrayList(CollectionsKt.collectionSizeOrDefault(sameUidProcesses, 10));
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : (ArrayList<ActivityManager.RunningAppProcessInfo>) sameUidProcesses) {
            h.h_2 builder = new h.h_2(15);
            String infoProcessName = runningAppProcessInfo.processName;
            // A matching process without a name aborts the whole call with NullPointerException
            // rather than being skipped.
            if (infoProcessName == null) {
                throw new NullPointerException("Null processName");
            }
            builder.a = infoProcessName;
            builder.b = runningAppProcessInfo.pid;
            builder.c = runningAppProcessInfo.importance;
            builder.d = Intrinsics.areEqual(runningAppProcessInfo.processName, processName);
            details.add(builder.h());
        }
        return details;
    }

    /**
     * On API 29 and higher the activity also gets lifecycle callbacks registered directly; on
     * every level a report fragment is added under a fixed tag.
     */
    public static void installLifecycleDispatcher(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (Build.VERSION.SDK_INT >= 29) {
            ReportFragment.LifecycleCallbacks.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new ReportFragment.LifecycleCallbacks());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup keeps a second call from adding another fragment.
        // executePendingTransactions runs the commit at once, because commit alone only schedules
        // it and a quick repeat call would not yet find the tag.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            fragmentManager.executePendingTransactions();
        }
    }

    // Splits a duration in milliseconds into years, months, days, hours, minutes and seconds.
    public static List toDurationParts(long ms) {
        // A year counts as 31556952000 ms (365.2425 days) and a month as 2629800000 ms (30.4375
        // days); each later unit divides what the larger ones leave. Twelve months are slightly
        // longer than a year, so months never exceeds 11. For 90061000 ms the result is [0, 0, 1,
        // 1, 1, 1], and leftover milliseconds are dropped. Java division truncates toward zero, so
        // a negative input gives parts that are zero or negative, as -1500 gives -1 seconds.
        long years = ms / 31556952000L;
        long months = (ms - (31556952000L * years)) / 2629800000L;
        long days = (ms - ((2629800000L * months) + (31556952000L * years))) / 86400000;
        long hours = (ms - ((86400000 * days) + ((2629800000L * months) + (31556952000L * years)))) / 3600000;
        long minutes = (ms - ((3600000 * hours) + ((86400000 * days) + ((2629800000L * months) + (31556952000L * years))))) / 60000;
        return CollectionsKt.listOf(new Long[]{years, months, days, hours, minutes, (ms - ((60000 * minutes) + ((3600000 * hours) + ((86400000 * days) + ((2629800000L * months) + (31556952000L * years)))))) / 1000});
    }

    /**
     * Does nothing.
     */
    public void clearCallbacks() {
    }

    /**
     * Ignores the new enabled state.
     */
    public void onEnabledChanged(boolean enabled) {
    }

    /**
     * Ids up to 16777215 (0xFFFFFF, top byte zero) are returned as their decimal text without a
     * lookup, so 5 gives "5". Larger ids are resolved to the full resource name and fall back to
     * the number when not found.
     */
    public static String getResourceNameOrId(Context context, int resId) {
        String resourceName;
        Intrinsics.checkNotNullParameter(context, "context");
        if (resId <= 16777215) {
            resourceName = String.valueOf(resId);
        } else {
            try {
                resourceName = context.getResources().getResourceName(resId);
            } catch (Resources.NotFoundException unused) {
                resourceName = String.valueOf(resId);
            }
            Intrinsics.checkNotNullExpressionValue(resourceName, "try {\n                co\u2026.toString()\n            }");
        }
        return resourceName;
    }

    /**
     * Erasure makes the cast unchecked at runtime, so the original throwable is thrown unchanged,
     * checked or not. It never returns; the RuntimeException return type only lets callers write
     * throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static String getNavigatorName(Class clazz) {
        LinkedHashMap navigatorNames = w0_2.b;
        String name = (String) navigatorNames.get(clazz);
        if (name == null) {
            Navigator.Name annotation = (Navigator.Name) clazz.getAnnotation(Navigator.Name.class);
            if (annotation != null) {
                name = annotation.value();
            } else {
                name = null;
            }
            if (!isNotEmpty(name)) {
                throw new IllegalArgumentException(("No @Navigator.Name annotation found for " + clazz.getSimpleName()).toString());
            }
            navigatorNames.put(clazz, name);
        }
        Intrinsics.checkNotNull(name);
        return name;
    }

    /**
     * Scales a byte count by powers of 1000 and returns {text with unit, unit, scaled value}. The
     * unit is picked from v itself: B below 1000, then KB, MB and GB each below the next power,
     * and TB from 10^12 upward with no larger unit. For 1536000 and "%.2f" the result is {"1.54
     * MB", "MB", 1.536}.
     */
    public static Object[] formatBytes(String format, long v) {
        Intrinsics.checkNotNullParameter(format, "format");
        Object[] result = {"", "", Double.valueOf(0.0d)};
        double bytes = v;
        double unit = 1000;
        double kilobytes = bytes / unit;
        double megabytes = kilobytes / unit;
        double gigabytes = megabytes / unit;
        double terabytes = gigabytes / unit;
        // Negative counts also land here, since they are below 1000. Here the text ends in " B "
        // and the unit is "B ", each with a trailing space.
        if (v < 1000) {
            // String.format uses the default locale, so the decimal separator may be a comma.
            String formatted = String.format(format, Arrays.copyOf(new Object[]{Double.valueOf(bytes)}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            result[0] = formatted.concat(" B ");
            result[1] = "B ";
            result[2] = Double.valueOf(bytes);
        } else if (v >= 1000 && v < 1000000) {
            String formatted = String.format(format, Arrays.copyOf(new Object[]{Double.valueOf(kilobytes)}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            result[0] = formatted.concat(" KB");
            result[1] = "KB";
            result[2] = Double.valueOf(kilobytes);
        } else if (v >= 1000000 && v < 1000000000) {
            String formatted = String.format(format, Arrays.copyOf(new Object[]{Double.valueOf(megabytes)}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            result[0] = formatted.concat(" MB");
            result[1] = "MB";
            result[2] = Double.valueOf(megabytes);
        } else if (v >= 1000000000 && v < 1000000000000L) {
            String formatted = String.format(format, Arrays.copyOf(new Object[]{Double.valueOf(gigabytes)}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            result[0] = formatted.concat(" GB");
            result[1] = "GB";
            result[2] = Double.valueOf(gigabytes);
        } else {
            String formatted = String.format(format, Arrays.copyOf(new Object[]{Double.valueOf(terabytes)}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            result[0] = formatted.concat(" TB");
            result[1] = "TB";
            result[2] = Double.valueOf(terabytes);
        }
        return result;
    }

    /**
     * Uses two decimals: 999 gives {"999.00 B ", "B ", 999.0}.
     */
    public static Object[] formatBytesDefault(long v) {
        return formatBytes("%.2f", v);
    }

    /**
     * The backquotes make the whole name one SQL identifier; ("user", "INSERT") gives
     * `room_table_modification_trigger_user_INSERT`.
     */
    public static String getTriggerName(String tableName, String triggerType) {
        Intrinsics.checkNotNullParameter(tableName, "tableName");
        Intrinsics.checkNotNullParameter(triggerType, "triggerType");
        return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`";
    }

    /**
     * A null uri returns null without creating a player. Otherwise the player loops at full volume
     * on both channels with the given usage. On success the caller owns the returned player and
     * must release it.
     */
    public static MediaPlayer createLoopingPlayer(SystemMonitorService service, Uri uri, int sound) throws IOException {
        if (uri != null) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(service, uri);
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(sound).setContentType(2).build());
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(1.0f, 1.0f);
                // The listener is set before prepare so it is already in place when preparation
                // completes.
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // A sound that can't be read releases the player before the error goes on.
                mediaPlayer.release();
                throw e;
            }
            return mediaPlayer;
        }
        return null;
    }

    /**
     * Does nothing.
     */
    @Override
    public void r() {
    }

    /**
     * Drops every result.
     */
    @Override
    public void onResultReceived(int position, Object data) {
    }

    /**
     * Drops every diagnostic.
     */
    @Override
    public void onDiagnosticReceived(int code, Object data) {
    }

    /**
     * Returns the listener unchanged; nothing is wrapped around it.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    /**
     * Returns the given connection unchanged and ignores editorInfo.
     */
    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    /**
     * Stores the elevation and the card's two padding flags on its background, then sets the
     * card's padding from them. Without compat padding the padding is zero. With it, each side is
     * rounded up, and vertical padding uses 1.5 times the elevation, so elevation 4 without
     * corner-overlap prevention gives (4, 6, 4, 6).
     */
    public void applyElevation(float elevation, n.CardViewDelegate cardDelegate) {
        n.a_2 background = (n.a_2) (Drawable) cardDelegate.f;
        boolean useCompatPadding = ((CardView) cardDelegate.g).getUseCompatPadding();
        boolean preventCornerOverlap = ((CardView) cardDelegate.g).getPreventCornerOverlap();
        // The background is updated and redrawn only when one of the three values changed, so
        // repeated calls with the same values cause no redraw.
        if (elevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = elevation;
            background.f = useCompatPadding;
            background.g = preventCornerOverlap;
            background.c(null);
            background.invalidateSelf();
        }
        if (!((CardView) cardDelegate.g).getUseCompatPadding()) {
            cardDelegate.h(0, 0, 0, 0);
        } else {
            n.a_2 currentBackground = (n.a_2) (Drawable) cardDelegate.f;
            float currentElevation = currentBackground.e;
            float radius = currentBackground.a;
            // Horizontal padding also covers the rounded corner when overlap is prevented.
            float horizontalPadding;
            if (((CardView) cardDelegate.g).getPreventCornerOverlap()) {
                horizontalPadding = (float) ((1.0 - n.b_2.a) * radius + currentElevation);
            } else {
                int shadowConstant = n.b_2.b;
                horizontalPadding = currentElevation;
            }
            int horizontal = (int) Math.ceil(horizontalPadding);
            boolean preventOverlap = ((CardView) cardDelegate.g).getPreventCornerOverlap();
            float verticalPadding = currentElevation * 1.5F;
            // When overlap is prevented, vertical padding adds the same corner term that
            // horizontal padding does.
            int vertical = (int) Math.ceil(preventOverlap ? (float) ((1.0 - n.b_2.a) * radius + verticalPadding) : verticalPadding);
            cardDelegate.h(horizontal, vertical, horizontal, vertical);
        }
    }

    /**
     * Encodes the preferences map as one protobuf message on the stream, the reverse of
     * readPreferences. Each value's runtime type picks the field it is stored in. Set members are
     * passed on as given, with no type check here.
     */
    public void writePreferences(Object preferences, OutputStream output) throws IOException {
        Map preferencesMap = Collections.unmodifiableMap(((v0.a_2) ((v0.f_2) preferences)).a);
        Intrinsics.checkNotNullExpressionValue(preferencesMap, "unmodifiableMap(preferencesMap)");
        b0_2 mapBuilder = u0.f_2.l();
        for (Map.Entry entry : (Set<Map.Entry>) preferencesMap.entrySet()) {
            v0.d_2 key = (v0.d_2) entry.getKey();
            Object value = entry.getValue();
            String name = key.a;
            b0_2 valueBuilder;
            // Every branch calls c() on its builder before changing its f, the same order the map
            // entry below keeps.
            if (value instanceof Boolean) {
                valueBuilder = u0.j_2.z();
                boolean booleanValue = ((Boolean) value).booleanValue();
                valueBuilder.c();
                u0.j_2.n((u0.j_2) valueBuilder.f, booleanValue);
            } else if (value instanceof Float) {
                valueBuilder = u0.j_2.z();
                float floatValue = ((Number) value).floatValue();
                valueBuilder.c();
                u0.j_2.o((u0.j_2) valueBuilder.f, floatValue);
            } else if (value instanceof Double) {
                valueBuilder = u0.j_2.z();
                double doubleValue = ((Number) value).doubleValue();
                valueBuilder.c();
                u0.j_2.l((u0.j_2) valueBuilder.f, doubleValue);
            } else if (value instanceof Integer) {
                valueBuilder = u0.j_2.z();
                int intValue = ((Number) value).intValue();
                valueBuilder.c();
                u0.j_2.p((u0.j_2) valueBuilder.f, intValue);
            } else if (value instanceof Long) {
                valueBuilder = u0.j_2.z();
                long longValue = ((Number) value).longValue();
                valueBuilder.c();
                u0.j_2.i((u0.j_2) valueBuilder.f, longValue);
            } else if (value instanceof String) {
                valueBuilder = u0.j_2.z();
                valueBuilder.c();
                u0.j_2.j((u0.j_2) valueBuilder.f, (String) value);
            } else if (value instanceof Set) {
                valueBuilder = u0.j_2.z();
                u0.g_2 setBuilder = u0.h_2.m();
                Iterable strings = (Iterable) (Set) value;
                setBuilder.c();
                u0.h_2.j((u0.h_2) setBuilder.f, strings);
                valueBuilder.c();
                u0.j_2.k((u0.j_2) valueBuilder.f, setBuilder);
            } else {
                // Unsupported types fail with IllegalStateException naming the class. A null value
                // fails every test above and throws NullPointerException at value.getClass()
                // instead.
                throw new IllegalStateException("PreferencesSerializer does not support type: " + value.getClass().getName());
            }
            u0.j_2 protoValue = (u0.j_2) valueBuilder.a();
            mapBuilder.getClass();
            // getClass() on a null name throws NullPointerException here, before the entry is
            // added.
            name.getClass();
            mapBuilder.c();
            u0.f_2.j((u0.f_2) mapBuilder.f).put(name, protoValue);
        }
        e0_2 message = (u0.f_2) mapBuilder.a();
        int bufferSize = message.a();
        Logger logger = androidx.datastore.preferences.protobuf.r_2.d;
        // The output buffer is sized from message.a() but never above 4096.
        if (bufferSize > 4096) {
            bufferSize = 4096;
        }
        androidx.datastore.preferences.protobuf.q codedOutput = new androidx.datastore.preferences.protobuf.q(output, bufferSize);
        message.c(codedOutput);
        if (codedOutput.h > 0) {
            codedOutput.e0();
        }
    }

    @Override
    public Object apply(Object obj) {
        return ((zzfz) obj).zzc();
    }

    // Returns 0 for right-to-left, 1 for left-to-right and 2 when no strong character is found.
    @Override
    public int checkRtl(CharSequence charSequence, int length) {
        int end = length + 0;
        int result = 2;
        for (int index = 0; index < end && result == 2; index++) {
            int directionality = Character.getDirectionality(charSequence.charAt(index));
            TextDirectionHeuristicCompat textDirection = TextDirectionHeuristicsCompat.LTR;
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    result = 0;
                    continue;
                }
                switch (directionality) {
                    case 14:
                    case 15:
                        break;
                    case 16:
                    case 17:
                        result = 0;
                        continue;
                    default:
                        result = 2;
                        continue;
                }
            }
            result = 1;
        }
        return result;
    }

    @Override
    public ViewModel create(Class cls) {
        return new androidx.fragment.app.v0_2(true);
    }
}
