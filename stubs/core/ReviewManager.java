// Stand-in for Play In-App Review's ReviewManager (delegate = its service client, handler = main-thread handler).
package core;

import android.os.Handler;
import android.os.Looper;

import playreview.PlayReviewService;

public class ReviewManager {
    public final Object delegate;
    public final Object handler = new Handler(Looper.getMainLooper());

    public ReviewManager(PlayReviewService service) {
        delegate = service;
    }
}
