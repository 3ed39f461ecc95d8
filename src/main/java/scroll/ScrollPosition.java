package scroll;

/** The last scroll offset of the pull-down panel's content. */
public final class ScrollPosition {
    public int y;
}
