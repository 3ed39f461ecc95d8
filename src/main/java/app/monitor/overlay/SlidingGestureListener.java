/*
 * Gesture callbacks for two owners, chosen by mode. In mode 0 they drive a floating control
 * bubble. Taps, double taps, long presses and long swipes store an action code in
 * FloatingControlView.mode, and only the single tap and the long press call runAction. A scroll
 * moves the bubble window, clamps it to the screen, snaps it to the horizontal centre and records
 * the dock side in the overlay's anchor controller. In other modes they drive the
 * SlideFromTopActivity's sliding view: a scroll tags it OPENING or CLOSING and passes the distance
 * to the slide listener, and in mode 1 a tap tags it CLOSING and calls animateToggle. The casts of
 * target and host depend on mode, so constructor arguments must match it.
 */
package app.monitor.overlay;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.nordalin.android.systemmoncon.components.systempanel.SlideFromTopActivity;

import dock.AnchorController;

import panel.PanelState;

import slide.SlideState;

import kotlin.jvm.internal.Intrinsics;

public final class SlidingGestureListener extends GestureDetector.SimpleOnGestureListener {

    // mode 0: target is the FloatingControlView, host the OverlayManager;
    // other modes: target is the PanelState, host the SlideFromTopActivity
    public final int mode;
    public final Object target;
    public final Object host;

    public SlidingGestureListener(int mode, Object target, Object host) {

        super();

        this.mode = mode;
        this.target = target;
        this.host = host;

    }


    @Override
    public final boolean onDoubleTap(MotionEvent e) {

        switch (this.mode) {
            case 0:
                // A double tap only records action code 3 and does not call runAction.
                Intrinsics.checkNotNullParameter(e, "e");
                ((FloatingControlView) this.target).mode = 3;
                return super.onDoubleTap(e);
            default:
                return super.onDoubleTap(e);
        }

    }

    @Override
    public final void onLongPress(MotionEvent e) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(e, "e");
                // A cancel copy of the event is sent to the control so its own touch handling ends
                // before the long-press action runs, and the original event is not altered. The
                // copy comes from the MotionEvent pool, so it is recycled right after use.
                MotionEvent copyEvent = MotionEvent.obtain(e);
                FloatingControlView floatView = (FloatingControlView) this.target;
                copyEvent.setAction(MotionEvent.ACTION_CANCEL);
                floatView.onTouchEvent(copyEvent);
                copyEvent.recycle();
                floatView.mode = 4;
                floatView.runAction();
                return;
            }
            default:
                super.onLongPress(e);
        }

    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        switch (this.mode) {

            case 0: {

                Intrinsics.checkNotNullParameter(e2, "e2");

                OverlayManager overlay = (OverlayManager) this.host;

                // Dragging is skipped while the screen rect is empty or when the gesture's down
                // event is missing, because the offset is measured from that down event.
                if (!overlay.getScreenRect().isEmpty() && e1 != null) {


                    WindowManager.LayoutParams layout = overlay.mainLayoutParams;

                    Point lastPosition = overlay.lastPosition;
                    // The new position is the window position saved at gesture start plus the raw
                    // finger offset from the down event, not a sum of per-call distances, so no
                    // error builds up across calls.
                    int movedX = (int) (e2.getRawX() - e1.getRawX());
                    layout.x = lastPosition.x + movedX;

                    int movedY = (int) (e2.getRawY() - e1.getRawY());
                    layout.y = lastPosition.y + movedY;


                    Rect screen = overlay.getScreenRect();
                    FloatingControlView floatingControl = (FloatingControlView) this.target;

                    // At or past the left edge, x is pinned to 0 and the side becomes LEFT. At or
                    // past the right edge (screen width minus bubble width), x is pinned there and
                    // the side becomes RIGHT. Anything in between sets CENTER.
                    if (layout.x <= 0) {

                        layout.x = 0;
                        AnchorController anchorController = overlay.anchorController;

                        DockSide dockSide = DockSide.LEFT;

                        anchorController.getClass();
                        anchorController.side = dockSide;

                    } else if (layout.x >= screen.width() - floatingControl.getWidth()) {

                        layout.x = screen.width() - floatingControl.getWidth();
                        DockSide dockSide = DockSide.RIGHT;
                        AnchorController anchorController = overlay.anchorController;

                        anchorController.getClass();
                        anchorController.side = dockSide;

                    } else {

                        // Example: a screen width of 1080 and a bubble width of 200 give min 340,
                        // mid 440 and max 540. An x of 400 snaps to 440, while 600 is kept; the
                        // side is CENTER in both cases.
                        int min = screen.width() / 2 - floatingControl.getWidth() / 2 - floatingControl.getWidth() / 2;
                        int mid = screen.width() / 2 - floatingControl.getWidth() / 2;
                        int max = floatingControl.getWidth() / 2 + mid;

                        DockSide dockSide = DockSide.CENTER;
                        AnchorController anchorController = overlay.anchorController;

                        // snap to the horizontal center when close to it
                        if (min <= layout.x && layout.x <= max) {

                            int centerX = screen.width() / 2 - floatingControl.getWidth() / 2;
                            layout.x = centerX;
                        }

                        anchorController.getClass();
                        anchorController.side = dockSide;

                    }

                    // The vertical position is clamped to the screen height but sets no dock side.
                    if (layout.y < 0) {
                        layout.y = 0;
                    } else if (layout.y > screen.height() - floatingControl.getHeight()) {
                        layout.y = screen.height() - floatingControl.getHeight();
                    }

                    // The layout params are changed in place and then pushed to the window manager
                    // for the bubble view.
                    overlay.windowManager.updateViewLayout(overlay.bubbleView, layout);


                    // The move is reported to the overlay's touch listener before attached is
                    // read, and swipe actions are chosen only while the overlay is not attached.
                    overlay.overlayEventListener.trackTouch(e2);

                    if (!overlay.attached) {

                        float touchSlop = 1.0F;
                        // The swipe threshold is the larger bubble dimension times 1.0, e.g. 150
                        // px for a 150x150 bubble.
                        float extension = (float) Math.max((double) floatingControl.getWidth(), (double) floatingControl.getHeight()) * touchSlop;

                        float absX = Math.abs(e1.getRawX() - e2.getRawX());
                        float absY = Math.abs(e1.getRawY() - e2.getRawY());
                        // A tie between the horizontal and vertical offsets counts as vertical,
                        // and a zero offset counts as upward.
                        boolean isXDominant = (absX > absY);

                        boolean movedUpDominantly;
                        movedUpDominantly = (e1.getRawY() - e2.getRawY()) >= 0.0F && !isXDominant;


                        boolean movedDownDominantly;
                        movedDownDominantly = (e1.getRawY() - e2.getRawY()) < 0.0F && !isXDominant;

                        boolean movedLeftDominantly;
                        movedLeftDominantly = (e1.getRawX() - e2.getRawX()) >= 0.0F && isXDominant;

                        boolean movedRightDominantly;
                        movedRightDominantly = (e1.getRawX() - e2.getRawX()) < 0.0F && isXDominant;

                        // Example with a 150 px threshold: a swipe from (500, 900) to (520, 700)
                        // gives absX 20 and absY 200, so it is vertical and upward, and since 200
                        // > 150 mode becomes 7. The code is only stored here, and a shorter swipe
                        // leaves the previous mode as it was.
                        float offsetX = Math.abs(e1.getRawX() - e2.getRawX());
                        float offsetY = Math.abs(e1.getRawY() - e2.getRawY());

                        // a swipe longer than the control itself selects a directional action
                        if (movedUpDominantly) {
                            if (offsetY > extension) {
                                floatingControl.mode = 7;
                            }
                        } else if (movedDownDominantly) {
                            if (offsetY > extension) {
                                floatingControl.mode = 8;
                            }
                        } else if (movedLeftDominantly) {
                            if (offsetX > extension) {
                                floatingControl.mode = 5;
                            }
                        } else if (movedRightDominantly) {
                            if (offsetX > extension) {
                                floatingControl.mode = 6;
                            }
                        }


                    }
                }

                // Returning the superclass result means the scroll is not reported as consumed in
                // mode 0.
                return super.onScroll(e1, e2, distanceX, distanceY);
            }


            default:

                Intrinsics.checkNotNullParameter(e2, "e2");


                // A locked panel ignores the scroll, but true is still returned below.
                if (!((PanelState) this.target).locked) {

                    SlideFromTopActivity activity = (SlideFromTopActivity) this.host;
                    View slidingView = activity.slidingView;

                    // slidingView is a late-initialised activity field, so reading it before it is
                    // set throws UninitializedPropertyAccessException.
                    if (slidingView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("slidingView");
                        throw null;
                    } else {

                        Object slideState = SlideState.OPENING;
                        // GestureDetector gives distanceY as the previous minus the current
                        // position. A positive value means the finger moved up and tags the view
                        // CLOSING; zero or downward movement tags it OPENING.
                        if (distanceY > 0.0F) {
                            slideState = SlideState.CLOSING;
                        }
                        slidingView.setTag(slideState);

                        boolean movingUpDuringOpenAnimation;

                        slidingView = activity.slidingView;
                        if (slidingView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("slidingView");
                            throw null;
                        } else {

                            // The flag is read back from the tag just written, so it is true
                            // exactly when distanceY was positive.
                            movingUpDuringOpenAnimation = (slidingView.getTag() == SlideState.CLOSING);

                            activity.getSlideListener().slideBy(distanceY, movingUpDuringOpenAnimation);
                        }
                    }
                }

                // Every non-zero mode consumes the scroll, even when the panel is locked.
                return true;
        }


    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {


        switch (this.mode) {

            case 0: {
                Intrinsics.checkNotNullParameter(e, "e");
                FloatingControlView floatView = (FloatingControlView) this.target;
                // A confirmed single tap stores action code 2 and runs it at once.
                floatView.mode = 2;
                floatView.runAction();
                return super.onSingleTapConfirmed(e);
            }
            default:
                return super.onSingleTapConfirmed(e);

        }

    }


    @Override
    public final boolean onSingleTapUp(MotionEvent e) {

        switch (this.mode) {
            // Only mode 1 reacts to a tap-up; mode 0 and any other value fall through to the
            // superclass.
            case 1: {
                Intrinsics.checkNotNullParameter(e, "e");
                SlideFromTopActivity slideActivity = (SlideFromTopActivity) this.host;
                View slidingView = slideActivity.slidingView;


                if (slidingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("slidingView");
                    throw null;
                }

                // The tag is forced to CLOSING before animateToggle, replacing whatever the last
                // scroll left.
                slidingView.setTag(SlideState.CLOSING);
                slideActivity.getSlideListener().animateToggle();
                return super.onSingleTapUp(e);
            }
            default:
                return super.onSingleTapUp(e);

        }

    }
}
