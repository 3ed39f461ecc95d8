/*
 * Holds memory monitoring state: a handler, a listener list, a running flag and a poll task built
 * with mode 1. Two lazily created MemoryInfoProvider values and one MemoryInfo object serve the
 * readings.
 */
package app.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

public final class MemoryMonitor {
    public static MemoryMonitor instance;

    public final Handler handler;
    public final ArrayList listeners = new ArrayList<>();
    public final kotlin.Lazy memoryTracker;
    public final ActivityManager.MemoryInfo memoryInfo;
    public final kotlin.Lazy fallbackTracker;
    public final StatsUpdateRunnable pollTask;

    public boolean running;

    public MemoryMonitor(Context context, Handler handler) {
        this.handler = handler;
        // One MemoryInfo is allocated per monitor rather than per reading.
        this.memoryInfo = new ActivityManager.MemoryInfo();
        // Neither lazy provider is built here; each is built on first access and then kept.
        this.memoryTracker = kotlin.LazyKt.lazy(new MemoryInfoProvider(context, 0));
        this.fallbackTracker = kotlin.LazyKt.lazy(new MemoryInfoProvider(context, 1));
        // StatsUpdateRunnable gets 1 here and 2 in MemoryHub.
        this.pollTask = new StatsUpdateRunnable(this, 1);
    }

}
