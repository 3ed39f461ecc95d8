/*
 * Holds a shared handler, a listener list, a running flag and a poll task built from this hub with
 * mode 2, plus a static instance slot.
 */
package app.monitor;

import android.os.Handler;

import java.util.ArrayList;

public final class MemoryHub {
    public static MemoryHub instance;

    public final Handler handler;
    public final ArrayList listeners = new ArrayList<>();
    public final StatsUpdateRunnable pollTask;

    public boolean running;

    public MemoryHub(Handler handler) {
        this.handler = handler;
        this.pollTask = new StatsUpdateRunnable(this, 2);
    }
}
