package panel;

/**
 * Drag state of the pull-down panel, shared by its gesture listener and its scroll listeners:
 * locked while the gesture scrolls the panel's content, so that gesture does not slide the panel.
 */
public final class PanelState {
    public boolean locked;
}
