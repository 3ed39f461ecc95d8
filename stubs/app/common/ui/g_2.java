// Stand-in for material's MaterialShapeDrawable built over its (protected) MaterialShapeDrawableState, which
// RoundRectDrawableState copies; `i` is its pathDirty flag. Library internals with no caller: draws nothing.
package app.common.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class g_2 extends Drawable {
    public final RoundRectDrawableState state;
    public boolean i;

    public g_2(RoundRectDrawableState state) {
        this.state = state;
    }

    @Override public void draw(Canvas canvas) { }
    @Override public void setAlpha(int alpha) { state.alpha = alpha; }
    @Override public void setColorFilter(ColorFilter colorFilter) { }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
