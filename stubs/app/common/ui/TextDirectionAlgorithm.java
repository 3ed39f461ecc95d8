// Stand-in for androidx.core's package-private TextDirectionHeuristicsCompat.TextDirectionAlgorithm:
// b = checkRtl from index 0 (0 right-to-left, 1 left-to-right, 2 unknown).
package i0;

public interface g_2 {
    int b(CharSequence text, int length);
}
