/*
 * Continues the in-app review sequence once the review-info request completes. On success it
 * starts the review screen, or skips it when the info is a no-op, and then chains
 * PromptShownListener onto the resulting task. The manager supplies the handler for the result
 * receiver, and the owner supplies the activity to launch from.
 */
package app.panel;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import core.ReviewManager;

import playreview.ReviewInfo;
import playreview.ReviewInfoImpl;

import receiver.ReviewResultReceiver;

import kotlin.jvm.internal.Intrinsics;

import app.tasks.CompleteListener;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;
import app.tasks.TaskImpl;

import ui.DialogOwner;

import util.DocumentUtils;

public final class ReviewFlowListener implements CompleteListener {
    public final ReviewManager manager;
    public final DialogOwner owner;

    public ReviewFlowListener(ReviewManager reviewManager, DialogOwner dialogOwner) {
        this.manager = reviewManager;
        this.owner = dialogOwner;
    }

    @Override
    public final void onComplete(Task task) {
        ReviewManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "$manager");
        DialogOwner dialogOwner = this.owner;
        Intrinsics.checkNotNullParameter(dialogOwner, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // A failed request ends the sequence here: no screen is shown and the flag is not written.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Activity activity = dialogOwner.activity;
            // The cast requires the result to be a ReviewInfoImpl; any other ReviewInfo type
            // throws ClassCastException.
            ReviewInfoImpl reviewInfoImpl = (ReviewInfoImpl) reviewInfo;
            TaskImpl launchFlow;
            // A no-op info yields a task that has already completed, so PromptShownListener still
            // runs even though no UI appears.
            if (reviewInfoImpl.noOp) {
                launchFlow = DocumentUtils.completedTask(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfoImpl.confirmationIntent);
                // Copies the decor view's current system UI visibility flags into the intent.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                // launchFlow is this source's task, so it finishes only when something completes
                // taskCompletionSource, and the receiver is the only code given that source here.
                intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) manager.handler, taskCompletionSource, 1));
                activity.startActivity(intent);
                launchFlow = taskCompletionSource.task;
            }
            Intrinsics.checkNotNullExpressionValue(launchFlow, "manager.launchReviewFlow(activity, reviewInfo)");
            // The flag is recorded once this task completes, whatever its outcome.
            launchFlow.addOnCompleteListener(new PromptShownListener(dialogOwner));
        }
    }
}
