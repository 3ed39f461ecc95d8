// Stand-in for firebase-common's FirebaseApp (Firebase, an outside service): ensureActive =
// checkNotDeleted, context = the application context, options = its FirebaseOptions.
package core;

import android.content.Context;

public final class AppInstance {
    public Context context;
    public AppOptions options;

    public void ensureActive() {
    }
}
