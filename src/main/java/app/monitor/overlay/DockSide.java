/*
 * Three horizontal dock positions that the overlay drag handlers record in AnchorController.side.
 */
package app.monitor.overlay;

public enum DockSide {
    CENTER, LEFT, RIGHT

}
