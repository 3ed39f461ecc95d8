package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import app.log.Logs;
import app.panel.ReviewPromptClickListener;

import callbacks.BooleanCallback;

import com.nordalin.android.systemmoncon.MainActivity;
import com.nordalin.android.systemmoncon.R;

import ui.DialogOwner;

/**
 * MainActivity's answer to its update check. When no check was started, so that no update flow
 * can come up, it asks for a rating, unless the user rated or refused ("never") already, or chose
 * "later" less than REMIND_AFTER ago. The prompt's buttons are ReviewPromptClickListener kinds 0
 * (rate), 1 (later) and 2 (never).
 */
public final class UpdateCheckCallback implements BooleanCallback {
    /** After "later", the prompt waits three days before it asks again. */
    public static final long REMIND_AFTER = 3 * 24 * 60 * 60 * 1000L;
    public final MainActivity activity;

    /** kind is the activity's callback number; the update check is 6, the only one. */
    public UpdateCheckCallback(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean started) {
        Logs.logMessage("Update check started: " + started);
        SharedPreferences prefs = activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        if (started || prefs.getBoolean("1b8eeafc611fe2dcd092f2f4c1be0d8e", false)
                || System.currentTimeMillis() - prefs.getLong("fe35da35c12ba2d092fe1ba23def9bfb", 0L) < REMIND_AFTER) {
            return;
        }
        DialogOwner owner = new DialogOwner(activity);
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.review_prompt_title, activity.getString(R.string.app_name)))
                .setMessage(R.string.review_prompt_message)
                .setPositiveButton(R.string.review_prompt_rate, new ReviewPromptClickListener(owner, 0))
                .setNeutralButton(R.string.review_prompt_later, new ReviewPromptClickListener(owner, 1))
                .setNegativeButton(R.string.review_prompt_never, new ReviewPromptClickListener(owner, 2))
                .show();
    }
}
