// Stand-in for Play In-App Review's service client. There is no Play Store to connect to
// (serviceConnection stays null), so every review request fails: no review is available.
package playreview;

import android.content.Context;

import playlog.PlayCoreLogger;
import service.ServiceConnectionManager;

public class PlayReviewService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");
    public final String packageName;
    public final ServiceConnectionManager serviceConnection = null;

    public PlayReviewService(Context context) {
        packageName = context.getPackageName();
    }
}
