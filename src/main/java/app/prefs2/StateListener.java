package app.prefs2;

/**
 * Marks the handler of a SwitchPref toggle (the Wi-Fi and mobile data-usage monitors); ClickTask
 * hands the new state to the OverlayPermissionListener behind it.
 */
public interface StateListener {
}
