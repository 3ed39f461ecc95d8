// Stand-in for Play In-App Update's AppUpdateManager (context, service).
package appupdate;

import android.content.Context;

public class UpdateManager {
    public final Context context;
    public final UpdateService service = new UpdateService();

    public UpdateManager(Context context) {
        this.context = context;
    }

    /** startUpdateFlowForResult: there is no update to install. */
    public boolean startUpdateFlowForResult(UpdateInfo info, int type, android.app.Activity activity, int requestCode) {
        return false;
    }
}
