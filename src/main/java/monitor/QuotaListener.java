package monitor;

/** A screen that UsageTracker refreshes with the progress of each data quota: the pull-down panel. */
public interface QuotaListener {
}
