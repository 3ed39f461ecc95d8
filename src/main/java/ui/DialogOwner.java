package ui;

import android.app.Activity;

/** The activity the review prompt belongs to (its buttons and the review flow run on it). */
public class DialogOwner {
    public final Activity activity;

    public DialogOwner(Activity activity) {
        this.activity = activity;
    }
}
