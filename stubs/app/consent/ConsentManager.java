// Stand-in for the app's UMP consent manager: consent is "not required", so no form is shown.
package app.consent;

import android.app.Activity;
import android.util.Log;

public class ConsentManager {
    public ConsentManager(Activity activity, app.callbacks.ConsentCallback callback) {
        Log.i("Consent", "consent not required");
    }
}
