/*
 * Detects a finger held still and reports it through OverlayManager.attached. It keeps a square
 * around an anchor point together with the time the anchor was set. trackTouch anchors on the
 * first event. It sets attached once an event inside the square arrives 550 ms or more after the
 * anchor time. When an event falls outside the square, it clears attached and re-anchors on that
 * event.
 */
package app.monitor.overlay;

import android.content.Context;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class TouchTracker {

    public long lastEventTime;

    public final RectF touchRect;
    public final OverlayManager owner;
    public final int touchRadius;

    public TouchTracker(OverlayManager owner) {

        super();
        this.owner = owner;
        Context context = this.owner.getService();

        // The radius is converted from dp with the display density, e.g. 24 px at density 2.0.
        Intrinsics.checkNotNullParameter(context, "context");

        // 12dp around the touch point
        this.touchRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0F, context.getResources().getDisplayMetrics());

        this.touchRect = new RectF();

    }

    // The names FloatingControlView clears the tracking under.
    public OverlayManager getOverlayManager() {
        return this.owner;
    }

    public long getTouchStartTime() {
        return this.lastEventTime;
    }

    public void setTouchStartTime(long time) {
        this.lastEventTime = time;
    }

    public RectF getTouchBounds() {
        return this.touchRect;
    }


    /**
     * Re-anchors on this event's time and raw screen position. Example: a touch at (300, 400) with
     * radius 24 gives left 276, right 324, top 376 and bottom 424.
     */
    public final void updateTouchRect(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");

        this.lastEventTime = e.getEventTime();

        RectF touchRect = this.touchRect;

        touchRect.left = e.getRawX() - (float) this.touchRadius;

        touchRect.right = e.getRawX() + (float) this.touchRadius;

        touchRect.top = e.getRawY() - (float) this.touchRadius;

        touchRect.bottom = e.getRawY() + (float) this.touchRadius;
    }

    public final void trackTouch(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");


        // An anchor time of 0 means nothing is tracked yet; no method in this class resets it to 0
        // except setTouchStartTime.
        if (this.lastEventTime == 0L) {
            this.updateTouchRect(e);
        } else {

            boolean isTouchInTouchRect = this.touchRect.contains(e.getRawX(), e.getRawY());

            OverlayManager overlay = this.owner;

            if (isTouchInTouchRect) {

                // Moves inside the square do not re-anchor, so the time counts from when the
                // finger entered the current square.
                long heldDuration = e.getEventTime() - this.lastEventTime;

                // held in place for at least 550 ms
                if (heldDuration >= 550L) {
                    overlay.attached = true;
                }

            } else {
                overlay.attached = false;
                this.updateTouchRect(e);
            }
        }
    }
}
