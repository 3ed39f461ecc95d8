package app.monitor;

import android.os.Handler;

import java.util.ArrayList;

import app.screen.ScreenStateListener;

/**
 * Records the times the screen was turned on and off.
 */
public final class ScreenStateMonitor implements ScreenStateListener {
    public static ScreenStateMonitor instance;
    public final ScreenTime times = new ScreenTime();
    public final Handler handler;
    public boolean isRunning;
    public final ArrayList listeners = new ArrayList();
    /**
     * The isRunning flag is not changed by the callbacks below; they only record times.
     */
    public final StatsUpdateRunnable updateRunnable = new StatsUpdateRunnable(this, 0);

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
