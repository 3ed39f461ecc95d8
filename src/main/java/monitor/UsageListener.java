package monitor;

/** A screen that UsageTracker refreshes with the data use of the day: the pull-down panel. */
public interface UsageListener {
}
