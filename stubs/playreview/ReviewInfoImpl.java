// Stand-in for Play In-App Review's ReviewInfo implementation (noOp, confirmationIntent).
package playreview;

import android.app.PendingIntent;

public class ReviewInfoImpl extends ReviewInfo {
    public boolean noOp;
    public PendingIntent confirmationIntent;
}
