// Stand-in for the app's AdMob banner holder under MainActivity's name (manager = the ad view).
package app.ads;

public class AdsController extends ads.AdBanner {
    public k3.k_2 manager;
}
