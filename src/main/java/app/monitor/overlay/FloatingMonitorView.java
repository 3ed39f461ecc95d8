/*
 * A frame layout that hosts one of two inflated floating-monitor layouts and hands its touch
 * events to a gesture handler. Position 1 builds the right-hand layout with an EdgeTapListener in
 * mode 1; any other position builds the left-hand layout with mode 0. Both listener modes set the
 * overlay's dock side to CENTER and call applyDock on a tap or scroll.
 */
package app.monitor.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nordalin.android.systemmoncon.R;

import java.util.LinkedHashMap;

import gesture.GestureHandler;

import kotlin.jvm.internal.Intrinsics;

public final class FloatingMonitorView extends FrameLayout {

    public final View view;
    public final GestureHandler gestureDetector;
    public final int position;



    public FloatingMonitorView(OverlayManager overlay, Context context, int position) {

        super(context);


        this.position = position;

        if (this.position != 1) {

            Intrinsics.checkNotNullParameter(context, "context");

            new LinkedHashMap<>();
            this.view = View.inflate(context, R.layout.systemmonitor_components_floating_system_monitor_at_left_view, null);
            // -2 is WRAP_CONTENT for both width and height, so the frame sizes itself to the
            // inflated layout.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);


            this.gestureDetector = new GestureHandler(context, new EdgeTapListener(overlay, 0));

            this.addView(view, layoutParams);

        } else {

            Intrinsics.checkNotNullParameter(context, "context");

            new LinkedHashMap<>();
            this.view = View.inflate(context, R.layout.systemmonitor_components_floating_system_monitor_at_right_view, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);

            this.gestureDetector = new GestureHandler(context, new EdgeTapListener(overlay, 1));

            this.addView(view, layoutParams);

        }

    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Both branches pass each non-null event to the gesture handler before the default
        // FrameLayout handling, so position does not change touch behaviour here.
        switch (this.position) {

            case 0:
                if (event != null) {
                    this.gestureDetector.handle(event);
                }
                return super.onTouchEvent(event);

            default:
                if (event != null) {
                    this.gestureDetector.handle(event);
                }
                return super.onTouchEvent(event);
        }
    }
}
