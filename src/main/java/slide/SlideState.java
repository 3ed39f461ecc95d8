package slide;

/** The way the pull-down panel is going, kept as its sliding view's tag. */
public enum SlideState {
    OPENING,
    CLOSING,
    CLOSED
}
