package app.tasks;

import app.log.Logs;

import appupdate.UpdateInfo;
import appupdate.UpdateManager;

import base.BaseActivity;

/**
 * AppUpdateChecker's answer to a successful update-info lookup: when an update is available it
 * starts the update flow over the activity. The update is immediate (type 1), since the app has no
 * install-state listener to finish a flexible one.
 */
public final class UpdateFlowListener implements SuccessListener {
    public static final int UPDATE_REQUEST_CODE = 5713;
    public final AppUpdateChecker checker;
    public final BaseActivity activity;

    public UpdateFlowListener(AppUpdateChecker checker, BaseActivity activity) {
        this.checker = checker;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        UpdateInfo info = (UpdateInfo) result;
        // 2 is UPDATE_AVAILABLE.
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(1)) {
            Logs.logMessage("Update available, starting the update flow.");
            ((UpdateManager) checker.primary).startUpdateFlowForResult(info, 1, activity, UPDATE_REQUEST_CODE);
        }
    }
}
