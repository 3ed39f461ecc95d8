package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.panel.AnalyticsTracker;
import app.screen.ScreenStateListener;

import com.nordalin.android.app.IGApplication;

/**
 * Helpers of the stats strip: the screen on/off receiver that feeds its screen-time monitor, and the
 * app's usage tracker.
 */
public final class AppUtils {
    public static BroadcastReceiver screenStateReceiver;

    public static void registerScreenStateReceiver(Context context, ScreenStateListener listener) {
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

    public static void unregisterScreenStateReceiver(Context context) {
        if (screenStateReceiver != null) {
            context.getApplicationContext().unregisterReceiver(screenStateReceiver);
            screenStateReceiver = null;
        }
    }

    public static AnalyticsTracker getAnalytics() {
        return IGApplication.reporter;
    }
}
