/*
 * Gesture callbacks for the floating monitor's edge views and one slide panel, with behaviour
 * chosen by an integer mode. In modes 0 and 1 the target is an OverlayManager, and both a tap and
 * a scroll set its anchor controller's side to CENTER and then call applyDock. Any other mode uses
 * the target as a Context. Taps in those modes get only the superclass handling. A scroll calls
 * SettingsHelper.setFlag with false and forwards the vertical distance to a slide panel controller
 * found by key lookup.
 */
package app.monitor.overlay;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.nordalin.android.systemmoncon.components.systempanel.SlideFromTopActivity;

import dock.AnchorController;

import lookup.KeyLookup;

import settings.SettingsHelper;

import ui.slidepanel.SlidePanelController;

import kotlin.jvm.internal.Intrinsics;

public final class EdgeTapListener extends GestureDetector.SimpleOnGestureListener {


    /**
     * Modes 0 and 1 behave the same here; FloatingMonitorView passes 0 for its left view and 1 for
     * its right view, and any other value routes scrolls to the slide panel.
     */
    public final int mode;

    // the OverlayManager in modes 0 and 1, a Context otherwise
    public final Object target;


    public EdgeTapListener(Object target, int mode) {

        this.mode = mode;
        this.target = target;
    }


    @Override
    public final boolean onSingleTapUp(MotionEvent e) {

        DockSide dockSide = DockSide.CENTER;
        AnchorController anchorController;
        switch (this.mode) {
            case 0: {

                Intrinsics.checkNotNullParameter(e, "e");
                OverlayManager overlay = (OverlayManager) this.target;
                anchorController = overlay.anchorController;

                // getClass() throws NullPointerException when the overlay has no anchor
                // controller, so side is never written through a null reference.
                anchorController.getClass();
                anchorController.side = dockSide;

                // applyDock runs only after side is stored, so it sees CENTER.
                overlay.anchorController.applyDock();
                return super.onSingleTapUp(e);
            }

            case 1: {

                Intrinsics.checkNotNullParameter(e, "e");
                OverlayManager overlay = (OverlayManager) this.target;
                anchorController = overlay.anchorController;

                anchorController.getClass();
                anchorController.side = dockSide;

                overlay.anchorController.applyDock();
                return super.onSingleTapUp(e);
            }

            default:
                return super.onSingleTapUp(e);

        }
    }


    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        AnchorController anchorController;
        DockSide dockSide = DockSide.CENTER;

        switch (this.mode) {

            case 0: {
                Intrinsics.checkNotNullParameter(e2, "e2");

                OverlayManager overlay = (OverlayManager) this.target;
                anchorController = overlay.anchorController;

                anchorController.getClass();
                anchorController.side = dockSide;

                overlay.anchorController.applyDock();
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            case 1: {
                Intrinsics.checkNotNullParameter(e2, "e2");

                OverlayManager overlay = (OverlayManager) this.target;
                anchorController = overlay.anchorController;

                anchorController.getClass();
                anchorController.side = dockSide;

                overlay.anchorController.applyDock();
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            default:

                Intrinsics.checkNotNullParameter(e2, "e2");
                boolean isPanelOpen = SlideFromTopActivity.slideOpen;

                // The flag is set before the lookup, so it changes whether or not a controller is
                // found.
                SettingsHelper.setFlag((Context) this.target, false);
                Object obj = KeyLookup.lookup("d7cdba213231c4628068109da2fbc2b2");

                SlidePanelController controller = (SlidePanelController) obj;

                // With no controller registered under the key, the scroll falls back to the
                // superclass; otherwise slideBy gets the raw distanceY with false, and its result
                // is returned.
                return (obj != null ? controller.slideBy(distanceY, false) : super.onScroll(e1, e2, distanceX, distanceY));
        }

    }
}
