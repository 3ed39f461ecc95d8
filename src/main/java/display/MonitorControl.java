package display;

/** Told when the screen turns on and off (see AccessibilityUtils.addScreenOnOffListener). */
public interface MonitorControl {
    void startMonitoring();

    void stopMonitoring();
}
