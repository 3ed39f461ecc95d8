// Stand-in for the app's AdMob banner loader: no ad is available, so nothing is loaded or shown.
package app.ads;

import android.app.Activity;
import android.util.Log;

public class AdLoader {
    public AdLoader(Activity activity, app.activity.ActivityCallback callback) {
        Log.i("Ads", "no ad loaded");
    }
}
