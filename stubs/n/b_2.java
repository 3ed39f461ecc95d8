// Stand-in for cardview's package-private RoundRectDrawableWithShadow constants: a = COS_45,
// b = the other static the shrunk build reads (no value known; 0).
package n;

public final class b_2 {
    public static final double a = Math.cos(Math.toRadians(45));
    public static final int b = 0;
}
