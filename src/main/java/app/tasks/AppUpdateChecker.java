/*
 * Serves three separate roles chosen by the constructor, and the primary, secondary and flag
 * fields mean different things in each. The activity constructor requests update info, and only
 * when no check was recorded in the last twelve hours does it attach an update-flow listener and
 * store the time. The index-target constructor turns primary into a builder that onIndex fills
 * with comma-separated indices. With the int constructor, primary is a lock guarding a lazily
 * created queue of dispatchers in secondary: enqueue adds to the queue, flush drains it, and flag
 * marks that a drain is in progress.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.widget.e4_2;

import app.log.Logs;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayDeque;
import java.util.Date;

public final class AppUpdateChecker implements indexing.IndexListener {
    public Object primary;
    public Object secondary;
    public boolean flag;

    /**
     * Any argument other than 1 allocates the lock that enqueue and flush synchronize on; with 1,
     * every field keeps its default.
     */
    public AppUpdateChecker(int i) {
        if (i != 1) {
            primary = new Object();
            return;
        }
    }

    public AppUpdateChecker(base.BaseActivity activity, callbacks.BooleanCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        e4_2 component;
        // The shared component is built at most once, under the holder's class lock, so every
        // later call reuses the same instance.
        synchronized (appupdate.UpdateComponentHolder.class) {
            if (appupdate.UpdateComponentHolder.component == null) {
                Context applicationContext;
                // Uses the application context, and falls back to the activity only when
                // getApplicationContext returns null.
                modules.ContextModule module = new modules.ContextModule((applicationContext = activity.getApplicationContext()) == null ? activity
                        : applicationContext);
                appupdate.UpdateComponentHolder.component = new e4_2(module);
            }
            component = appupdate.UpdateComponentHolder.component;
        }
        appupdate.UpdateManager manager = (appupdate.UpdateManager) ((servicecore.Provider) component.g).get();
        Intrinsics.checkNotNullExpressionValue(manager, "create(activity)");
        primary = manager;
        String packageName = ((appupdate.UpdateManager) primary).context.getPackageName();
        appupdate.UpdateService updateService = ((appupdate.UpdateManager) primary).service;
        servicecore.ServiceConnector connector = updateService.connector;
        boolean shouldCheck = true;
        TaskImpl updateInfoTask;
        // Without a connector no request can be sent, so a prepared no-connection task is used
        // instead.
        if (connector == null) {
            updateInfoTask = appupdate.UpdateService.noConnectionTask();
        } else {
            Object[] objArr = {packageName};
            appupdate.UpdateService.logger.log("requestUpdateInfo(%s)", objArr);
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            appupdate.UpdateRequest request = new appupdate.UpdateRequest(updateService, taskCompletionSource, packageName, taskCompletionSource);
            // The inner request is wrapped in a connect request and posted on the connector's
            // handler; the completion source's task becomes the update-info result.
            appupdate.UpdateRequest connectRequest = new appupdate.UpdateRequest(connector, taskCompletionSource, taskCompletionSource, request, 2);
            connector.getHandler().post(connectRequest);
            updateInfoTask = taskCompletionSource.task;
        }
        Intrinsics.checkNotNullExpressionValue(updateInfoTask, "appUpdateManager.appUpdateInfo");
        // The update-info request has already been issued at this point, even when the check below
        // is skipped; only the listener and the timestamp depend on that decision.
        this.secondary = updateInfoTask;
        Logs logger = Logs.INSTANCE;
        logger.log("Starting app update check.");
        long currentTime = System.currentTimeMillis();
        SharedPreferences sharedPreferences = activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026xt.MODE_PRIVATE\n        )");
        // A stored 0, which is also the default for a missing key, means no earlier check was
        // recorded.
        long lastChecked = sharedPreferences.getLong("a34448d48a8310f08aed1ae9bcea10a4", 0L);
        if (lastChecked != 0L) {
            logger.log("Last checked on: " + new Date(lastChecked));
        }
        // Skip the check when the last one was less than 12 hours ago
        if (lastChecked != 0L && lastChecked + 43200000L > currentTime) {
            // Example: with lastChecked 1,000,000 and now 40,000,000, the sum 44,200,000 is still
            // in the future, so the check is skipped.
            shouldCheck = false;
        }
        if (shouldCheck) {
            Task task = (Task) this.secondary;
            UpdateFlowListener listener = new UpdateFlowListener(this, activity);
            TaskImpl taskImpl = (TaskImpl) task;
            taskImpl.addOnSuccessListener(TaskExecutors.SERIAL_EXECUTOR, listener);

            // Update the last checked time in SharedPreferences
            SharedPreferences preferences = activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(preferences, "context.getSharedPrefere\u2026xt.MODE_PRIVATE\n        )");
            // The time is stored when the listener is attached, not when the request succeeds, so
            // the next check waits twelve hours either way.
            preferences.edit().putLong("a34448d48a8310f08aed1ae9bcea10a4", currentTime).apply();
        } else {
            logger.log("Update checked recently.");
        }
        // True only when this call attached the listener.
        callback.onResult(shouldCheck);
    }

    public AppUpdateChecker(indexing.IndexTarget target, StringBuilder sb) {
        this.secondary = target;
        this.primary = sb;
        this.flag = true;
     }

    @Override
    public final void onIndex(indexing.IndexSource source, int i) {
        StringBuilder sb = (StringBuilder) this.primary;
        // Flag starts true, so the first index is written bare and every later one is preceded by
        // a comma; indices 3 then 7 give "3, 7".
        if (this.flag) {
            this.flag = false;
        } else {
            sb.append(", ");
        }
        sb.append(i);
    }

    public final void enqueue(TaskDispatcher taskDispatcher) {
        synchronized (this.primary) {
            if (((ArrayDeque) this.secondary) == null) {
                this.secondary = new ArrayDeque();
            }
            ((ArrayDeque) this.secondary).add(taskDispatcher);
        }
    }

    public final void flush(Task task) {
        synchronized (this.primary) {
            // Returns at once when nothing was ever queued or another call is already draining;
            // that drain also picks up dispatchers added in the meantime.
            if (((ArrayDeque) this.secondary) == null || this.flag) {
                return;
            }
            this.flag = true;
        }
        // Each dispatcher is polled under the lock but run outside it, so a dispatcher can call
        // enqueue without blocking.
        while (true) {
            TaskDispatcher taskDispatcher;
            synchronized (this.primary) {
                taskDispatcher = (TaskDispatcher) ((ArrayDeque) this.secondary).poll();
                if (taskDispatcher == null) {
                    // Flag is cleared in the same locked step that finds the queue empty, so
                    // anything enqueued later waits for a new flush call.
                    this.flag = false;
                    return;
                }
            }
            taskDispatcher.dispatch(task);
        }
    }

}
