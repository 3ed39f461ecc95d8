// Stand-in for the app's AdMob banner holder under QuickActivity's name (session = the ad view).
package app.session;

public class SessionHolder {
    public k3.k_2 session;
}
