// Stand-in for the app's AdMob banner holder: the ad view and its container. No ad is shown, so
// none is ever made.
package ads;

import android.view.View;

public class AdBanner {
    public k3.k_2 ad;
    public View container;
}
