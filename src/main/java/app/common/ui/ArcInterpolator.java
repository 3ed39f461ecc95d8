/*
 * Draws each corner as one straight diagonal cut from (0, radius × fraction) to (radius ×
 * fraction, 0), since sin 90° is 1 and sin 0° is 0. With radius 8 and fraction 0.5 the cut runs
 * from (0, 4) to (4, 0).
 */
package app.common.ui;

import com.google.android.material.shape.ShapePath;

public final class ArcInterpolator extends com.google.android.material.shape.CornerTreatment {

    @Override
    public final void getCornerPath(ShapePath path, float angle, float fraction, float radius) {
        path.reset(0.0f, radius * fraction, 180.0f, 90.0f);
        double fractionValue = fraction;
        path.lineTo((float) (Math.sin(Math.toRadians(90.0f)) * fractionValue * radius),
                (float) (fractionValue * Math.sin(Math.toRadians(0.0f))) * radius);
    }
}
