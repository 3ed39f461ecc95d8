package app.monitor;

import android.os.Handler;

import java.util.ArrayList;

import app.icons.DynamicIconLoader;
import app.screen.ScreenStateListener;

/**
 * Records the times the screen was turned on and off.
 */
public final class ScreenStateMonitor implements ScreenStateListener {
    public static ScreenStateMonitor _DCM_instance;
    static {
        // Runs once, when the class is first loaded.
        new DynamicIconLoader();
    }
    public final ScreenTime times = new ScreenTime();
    public final Handler handler;
    public boolean screenOn;
    public final ArrayList listeners = new ArrayList();
    /**
     * The screenOn flag is not changed by the callbacks below; they only record times.
     */
    public final StatsUpdateRunnable tickTask = new StatsUpdateRunnable(this, 0);

    public ScreenStateMonitor(Handler handler) {
        this.handler = handler;
    }

    /**
     * Overwrites the previous on time, so only the latest event is kept.
     */
    @Override
    public final void onScreenOn() {
        long currentTimeMillis = System.currentTimeMillis();
        times.screenOnTime = currentTimeMillis;
    }

    @Override
    public final void onScreenOff() {
        long currentTimeMillis = System.currentTimeMillis();
        times.screenOffTime = currentTimeMillis;
    }
}
