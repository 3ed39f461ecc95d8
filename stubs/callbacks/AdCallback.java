// Stand-in for the app's ad callback of a screen (owner, kind); no ad ever loads.
package callbacks;

import android.app.Activity;

public class AdCallback {
    public AdCallback(Activity owner, int kind) {
    }
}
