// Stand-in for Google Mobile Ads' OnInitializationCompleteListener.
package ads;

public interface OnInitListener {
    void onInit(InitializationStatus status);
}
