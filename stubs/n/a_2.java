// Stand-in for cardview's package-private RoundRectDrawable: a = radius, e = padding (elevation),
// f = insetForPadding, g = insetForRadius, c = updateBounds. It draws nothing.
package n;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class a_2 extends Drawable {
    public float a;
    public float e;
    public boolean f;
    public boolean g;

    public void c(Rect bounds) {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
