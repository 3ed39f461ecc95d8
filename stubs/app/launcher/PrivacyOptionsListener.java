// Stand-in for the app's UMP privacy-options dismissal listener; it logs the form error.
package app.launcher;

import android.util.Log;

public class PrivacyOptionsListener implements j6.b_2 {
    @Override
    public void a(j6.h_2 error) {
        if (error != null) Log.i("Consent", error.a + " : " + error.b);
    }
}
