/*
 * Callback given a SwitchItem and its new checked state.
 */
package app.prefs2;

public interface SwitchListener {
    void onCheckedChanged(SwitchItem item, boolean checked);
}
