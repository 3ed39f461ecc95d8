/*
 * Callback for a ListPref selection, given the chosen label and its index.
 */
package app.prefs2;

public interface ChoiceListener {
    void onChoice(ListPref pref, CharSequence label, int index);
}
