package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.screen.ScreenStateListener;

/**
 * The screen on/off receiver that feeds the stats strip's screen-time monitor.
 */
public final class AppUtils {
    public static BroadcastReceiver screenStateReceiver;

    /** Replaces the receiver of an earlier monitor, so only the current one is told. */
    public static void registerScreenStateReceiver(Context context, ScreenStateListener listener) {
        if (screenStateReceiver != null) {
            context.getApplicationContext().unregisterReceiver(screenStateReceiver);
        }
        screenStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    listener.onScreenOn();
                } else {
                    listener.onScreenOff();
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.getApplicationContext().registerReceiver(screenStateReceiver, filter);
    }
}
