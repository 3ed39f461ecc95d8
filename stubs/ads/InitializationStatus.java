// Stand-in for Google Mobile Ads' InitializationStatus.
package ads;

public final class InitializationStatus {
}
