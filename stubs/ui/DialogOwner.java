// Stand-in for the owner of the Play in-app review prompt (the rate dialog, which nothing shows):
// the activity the prompt belongs to.
package ui;

import android.app.Activity;

public class DialogOwner {
    public final Activity activity;

    public DialogOwner(Activity activity) {
        this.activity = activity;
    }
}
