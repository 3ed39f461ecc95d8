// Stand-in for the app's consent callback of a screen (owner, kind); consent is never required.
package app.callbacks;

import android.app.Activity;

public class ConsentCallback {
    public ConsentCallback(Activity owner, int kind) {
    }
}
