package app.common.ui;

import app.common.ui.t_2;

public final class ArcInterpolator extends w2.a_2 {

    @Override
    public final void i(float fraction, float radius, t_2 path) {
        path.d(radius * fraction, 180.0f, 90.0f);
        double fractionValue = fraction;
        // sin(90°) is 1 and sin(0°) is 0, so the line ends at (fraction * radius, 0).
        path.c((float) (Math.sin(Math.toRadians(90.0f)) * fractionValue * radius),
                (float) (fractionValue * Math.sin(Math.toRadians(0.0f))) * radius);
    }
}
