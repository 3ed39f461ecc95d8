package animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Paints each animated colour as the view's background (the stats strip's first-show pulse).
 */
public final class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int index;

    public PulseUpdateListener(View view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setBackgroundColor((Integer) animation.getAnimatedValue());
    }
}
