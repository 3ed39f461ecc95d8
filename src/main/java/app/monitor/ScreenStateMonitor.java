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
    public boolean screenOn;
    public final ArrayList listeners = new ArrayList();
    /**
     * Reposts itself while the screenOn flag is set; the callbacks below set and clear the flag.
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
        if (!screenOn) {
            screenOn = true;
            handler.post(tickTask);
        }
    }

    @Override
    public final void onScreenOff() {
        long currentTimeMillis = System.currentTimeMillis();
        times.screenOffTime = currentTimeMillis;
        screenOn = false;
    }
}
