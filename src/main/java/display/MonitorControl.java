package display;

/**
 * Told when the screen turns on and off (registered by AccessibilityUtils.addScreenOnOffListener).
 */
public interface MonitorControl {
    void startMonitoring();

    void stopMonitoring();
}
