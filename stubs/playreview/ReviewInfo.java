// Stand-in for Play In-App Review's ReviewInfo.
package playreview;

public abstract class ReviewInfo {
}
