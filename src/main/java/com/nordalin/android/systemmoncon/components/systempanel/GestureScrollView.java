/*
 * A ScrollView that claims every touch in its subtree for itself and passes each event to an
 * optional gesture detector. When the finger lifts, it clears a lock flag and asks a panel's slide
 * listener to animate a toggle. Both collaborators are public fields set from outside. Either one
 * may stay null, and its step is then skipped without error.
 */
package com.nordalin.android.systemmoncon.components.systempanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.LinkedHashMap;

import androidx.core.view.GestureDetectorCompat;

import slidepanel.ActionUpListener;

import kotlin.jvm.internal.Intrinsics;

public final class GestureScrollView extends ScrollView {
    public GestureDetectorCompat gestureDetector;
    public ActionUpListener onActionUpListener;

    public GestureScrollView(Context context, AttributeSet attributeSet) {
        // A defStyleAttr of 0 means no default style attribute is taken from the theme.
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        new LinkedHashMap();
    }

    public final GestureDetectorCompat getGestureDetector() {
        return this.gestureDetector;
    }

    public final ActionUpListener getOnActionUpListener() {
        return this.onActionUpListener;
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning true takes every gesture away from the child views, so all later touches
        // arrive at onTouchEvent below.
        return true;
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The ScrollView handles the event first, so ordinary scrolling still works alongside the
        // detector.
        super.onTouchEvent(motionEvent);
        if (motionEvent != null) {
            GestureDetectorCompat gestureHandler = this.gestureDetector;
            if (gestureHandler != null) {
                gestureHandler.onTouchEvent(motionEvent);
            }
            // ACTION_UP
            if (motionEvent.getAction() == 1) {
                // Only the value 1 (ACTION_UP) reaches here. ACTION_CANCEL does not, so a
                // cancelled gesture leaves the lock set.
                ActionUpListener listener = this.onActionUpListener;
                if (listener != null) {
                    ActionUpListener panelListener = listener;
                    panelListener.gestureState.locked = false;
                    panelListener.panel.getSlideListener().animateToggle();
                }
            }
        }
        // The event is always consumed, even when it is null.
        return true;
    }

    public final void setGestureDetector(GestureDetectorCompat gestureHandler) {
        this.gestureDetector = gestureHandler;
    }

    public final void setOnActionUpListener(ActionUpListener listener) {
        this.onActionUpListener = listener;
    }
}
