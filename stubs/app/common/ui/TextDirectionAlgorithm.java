// Stand-in for androidx.core's package-private TextDirectionHeuristicsCompat.TextDirectionAlgorithm:
// checkRtl from index 0 (0 right-to-left, 1 left-to-right, 2 unknown).
package app.common.ui;

public interface TextDirectionAlgorithm {
    int checkRtl(CharSequence text, int length);
}
