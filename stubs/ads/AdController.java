// Stand-in for the app's AdMob banner holder under the system panel's name (banner = the ad view).
package ads;

public class AdController {
    public k3.k_2 banner;
}
