package app.screen;

/**
 * Told by the screen-state receiver when the screen turns on or off.
 */
public interface ScreenStateListener {
    void onScreenOn();

    void onScreenOff();
}
