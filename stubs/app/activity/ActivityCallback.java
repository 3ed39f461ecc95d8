// Stand-in for the app's ad-load callback of a screen (owner, kind); no ad ever loads.
package app.activity;

import android.app.Activity;

public class ActivityCallback {
    public ActivityCallback(Activity owner, int kind) {
    }
}
