/*
 * Builds the above-soft-keyboard checkbox for a SystemControlSettingsFragment: invoke reads the
 * stored flag (default true), sets it on the CheckBoxPref and, if a view holder is already bound,
 * pushes it into the visible CheckBox too; an ActionCallback created with the fragment and
 * argument 1 is set as the target.
 */
package com.nordalin.android.systemmoncon;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.launcher.ActionCallback;
import app.prefs2.CheckBoxHolder;
import app.prefs2.CheckBoxPref;

public final class SoftKeyboardPreferenceFactory extends Lambda<Object> implements Function0<Object> {
    public final HomeFragment.SystemControlSettingsFragment fragment;

    public SoftKeyboardPreferenceFactory(HomeFragment.SystemControlSettingsFragment systemControlSettingsFragment) {
        super(0);
        this.fragment = systemControlSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomeFragment.SystemControlSettingsFragment systemControlSettingsFragment = this.fragment;
        CheckBoxPref checkBoxPref = new CheckBoxPref(systemControlSettingsFragment.getString(R.string.home_fragment_system_control_fragment_above_soft_keyboard));
        SharedPreferences sharedPreferences = systemControlSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", 0);
        // Assigning the field directly does not touch any bound view, which is why the holder step
        // below exists.
        checkBoxPref.checked = sharedPreferences.getBoolean("40f6d49b1036acfdc880d1089bad7e5f", true);
        if (checkBoxPref.hasHolder()) {
            // The holder must be a CheckBoxHolder, or Class.cast throws ClassCastException.
            CheckBoxHolder checkBoxHolder = CheckBoxHolder.class.cast(checkBoxPref.holder);
            checkBoxHolder.checkBox.setChecked(checkBoxHolder.pref2.checked);
        }
        checkBoxPref.target = new ActionCallback(systemControlSettingsFragment, 1);
        return checkBoxPref;
    }
}
