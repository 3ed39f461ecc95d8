/*
 * Runs when the review launch task finishes, whether it succeeded or failed, and sets a boolean
 * flag in the private PREFERENCES store. The default case of ReviewPromptClickListener writes the
 * same key.
 */
package app.panel;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import app.tasks.CompleteListener;
import app.tasks.Task;

import ui.DialogOwner;

public final class PromptShownListener implements CompleteListener {
    public final DialogOwner owner;

    public PromptShownListener(DialogOwner dialogOwner) {
        this.owner = dialogOwner;
    }

    @Override
    public final void onComplete(Task it) {
        DialogOwner dialogOwner = this.owner;
        Intrinsics.checkNotNullParameter(dialogOwner, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = dialogOwner.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is MODE_PRIVATE, the same store the click listener writes.
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFERENCES", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026xt.MODE_PRIVATE\n        )");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("1b8eeafc611fe2dcd092f2f4c1be0d8e", true);
        // apply returns without waiting for the disk write and reports no write failure.
        editor.apply();
    }
}
