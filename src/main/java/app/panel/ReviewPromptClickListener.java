/*
 * Handles the buttons of a review prompt dialog, chosen by kind. Kind 0 requests review info from
 * the review service and chains ReviewFlowListener onto the request. Kind 1 stores the current
 * time, and any other kind stores a boolean flag. Every branch dismisses the dialog. For kind 0
 * the request is queued on the service connection's handler, so the click returns before any
 * result exists and the later steps run from task listeners.
 */
package app.panel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.api.n_2;

import connection.ConnectedCallback;

import core.ReviewManager;

import playlog.PlayCoreLogger;

import playreview.PlayReviewService;

import kotlin.jvm.internal.Intrinsics;

import service.ReviewRequester;
import service.ServiceConnectionManager;

import app.tasks.TaskCompletionSource;
import app.tasks.TaskImpl;

import ui.DialogOwner;

import util.DocumentUtils;

public final class ReviewPromptClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DialogOwner owner;

    public ReviewPromptClickListener(DialogOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                DialogOwner dialogOwner = this.owner;
                Intrinsics.checkNotNullParameter(dialogOwner, "this$0");
                Context context = dialogOwner.activity;
                Context applicationContext = context.getApplicationContext();
                // The application context is preferred; the activity is used only when
                // getApplicationContext returns null.
                ReviewManager manager = new ReviewManager(new PlayReviewService(applicationContext != null ? applicationContext : context));
                PlayReviewService reviewService = (PlayReviewService) manager.delegate;
                PlayCoreLogger logger = PlayReviewService.logger;
                logger.info("requestInAppReview (%s)", reviewService.packageName);
                TaskImpl requestFlow;
                // A null connection means no usable store app was found, so a failed task takes
                // the place of the request and ReviewFlowListener sees an unsuccessful result.
                if (reviewService.serviceConnection == null) {
                    logger.error("Play Store app is either not installed or not the official version");
                    requestFlow = DocumentUtils.failedTask(new n_2(-1, 2));
                } else {
                    TaskCompletionSource completionSource = new TaskCompletionSource();
                    ServiceConnectionManager serviceConnection = reviewService.serviceConnection;
                    ReviewRequester request = new ReviewRequester(reviewService, completionSource, completionSource, 2);
                    // The pending task and its completion listener are registered under the
                    // connection lock before anything is posted, so they are in place before the
                    // request can finish.
                    synchronized (serviceConnection.lock) {
                        serviceConnection.pendingTasks.add(completionSource);
                        completionSource.task.addOnCompleteListener(new ConnectedCallback(serviceConnection, completionSource, 2));
                    }
                    synchronized (serviceConnection.lock) {
                        // getAndIncrement returns the old count, so the first request (old value
                        // 0) skips the debug log, while a second one sees 1 and logs that it is
                        // already connected.
                        if (serviceConnection.connectionCount.getAndIncrement() > 0) {
                            PlayCoreLogger connectionLogger = serviceConnection.logger;
                            Object[] args = new Object[0];
                            if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                                PlayCoreLogger.log(connectionLogger.tag, "Already connected to the service.", args);
                            }
                        }
                    }
                    // The request is wrapped in a second requester of kind 0 and posted to the
                    // connection's handler, so no service work runs on the click thread here.
                    ReviewRequester post = new ReviewRequester(serviceConnection, completionSource, request, 0);
                    serviceConnection.getHandler().post(post);
                    requestFlow = completionSource.task;
                }
                Intrinsics.checkNotNullExpressionValue(requestFlow, "manager.requestReviewFlow()");
                // ReviewFlowListener receives the manager so it can use the manager's handler when
                // it launches the flow.
                requestFlow.addOnCompleteListener(new ReviewFlowListener(manager, dialogOwner));
                // Dismissing right after queuing does not cancel the request; the listener chain
                // keeps the owner and runs later.
                dialog.dismiss();
                return;
            }
            case 1: {
                DialogOwner dialogOwner = this.owner;
                Intrinsics.checkNotNullParameter(dialogOwner, "this$0");
                Context context = dialogOwner.activity;
                long currentTimeMillis = System.currentTimeMillis();
                Intrinsics.checkNotNullParameter(context, "context");
                SharedPreferences sharedPreferences = context.getSharedPreferences("PREFERENCES", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026xt.MODE_PRIVATE\n        )");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Stores the click time in milliseconds and overwrites any earlier value under
                // this key.
                editor.putLong("fe35da35c12ba2d092fe1ba23def9bfb", currentTimeMillis);
                editor.apply();
                dialog.dismiss();
                return;
            }
            // Any kind other than 0 or 1 ends here and sets the same boolean flag that
            // PromptShownListener sets.
            default: {
                DialogOwner dialogOwner = this.owner;
                Intrinsics.checkNotNullParameter(dialogOwner, "this$0");
                Context context = dialogOwner.activity;
                Intrinsics.checkNotNullParameter(context, "context");
                SharedPreferences sharedPreferences = context.getSharedPreferences("PREFERENCES", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026xt.MODE_PRIVATE\n        )");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("1b8eeafc611fe2dcd092f2f4c1be0d8e", true);
                editor.apply();
                dialog.dismiss();
                return;
            }
        }
    }
}
