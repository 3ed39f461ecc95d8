/*
 * Callback that receives the ButtonPref whose row was pressed.
 */
package app.prefs2;

public interface ButtonCallback {
    void onButtonPressed(ButtonPref pref);
}
