/*
 * Reacts to the ad SDK's initialization callback by logging a message when built with kind 0; the
 * status passed in is never read.
 */
package app.panel;

import ads.InitializationStatus;
import ads.OnInitListener;

import com.nordalin.android.app.IGApplication;

import app.log.Logs;

public final class AdMobInitListener implements OnInitListener {
    public final int kind;

    public AdMobInitListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInit(InitializationStatus status) {
        // Any kind other than 0 ignores the callback entirely.
        switch (this.kind) {
            case 0: {
                IGApplication application = IGApplication.instance;
                Logs.log("AdMob initialized.");
                break;
            }
            default:
                break;
        }
    }
}
