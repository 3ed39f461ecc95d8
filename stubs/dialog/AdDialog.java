// Stand-in for the app's AdMob ad dialog: no ad is available, so nothing is shown.
package dialog;

import android.app.Activity;
import android.util.Log;

public class AdDialog {
    public AdDialog(Activity activity, callbacks.AdCallback callback) {
        Log.i("Ads", "no ad shown");
    }
}
