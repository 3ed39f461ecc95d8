package app.prefs2;

/**
 * Marks the handler of a tap on a SwitchPref row (the data-usage rows open their quota editor);
 * ClickTask hands the tap to the OverlayPermissionListener behind it.
 */
public interface TapListener {
}
