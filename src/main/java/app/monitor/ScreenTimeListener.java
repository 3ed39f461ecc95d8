package app.monitor;

/**
 * Marks a view that ScreenStateMonitor's tick updates with the screen-on time.
 */
public interface ScreenTimeListener {
}
