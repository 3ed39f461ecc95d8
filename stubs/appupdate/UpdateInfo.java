// Stand-in for Play In-App Update's AppUpdateInfo (never made: the update-info lookup fails, there is
// no Play Store service).
package appupdate;

public class UpdateInfo {
    public int updateAvailability() {
        return 1;
    }

    public boolean isUpdateTypeAllowed(int type) {
        return false;
    }
}
