/*
 * Supplies the settings row for the left-swipe gesture when called. It creates a ButtonPref with a
 * resource title and a fixed tag. Its summary shows the text of the action currently mapped to
 * left swipe, and its listener is an ActionCallback on the fragment. The fragment reference is
 * kept from construction and used on each invoke().
 */
package com.nordalin.android.systemmoncon;

import app.utils.ActionFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.launcher.ActionCallback;
import app.prefs2.ButtonPref;

public final class ControlLeftSwipe extends Lambda implements Function0 {
    public final HomeFragment.SystemControlSettingsFragment fragment;

    public ControlLeftSwipe(HomeFragment.SystemControlSettingsFragment systemControlSettingsFragment) {
        super(0);
        this.fragment = systemControlSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            HomeFragment.SystemControlSettingsFragment systemControlSettingsFragment = this.fragment;
            ButtonPref buttonPref = new ButtonPref(systemControlSettingsFragment.getString(R.string.home_fragment_system_control_fragment_left_swip));
            // Keep this value unique among the gesture rows, which use 19797 for down swipe and
            // 19793 for long press.
            buttonPref.tag = 19794;
            // The summary is the field at index 1 of the left-swipe action. requireContext()
            // throws when the fragment is detached.
            buttonPref.setSummary(ActionFactory.getLeftSwipeAction(systemControlSettingsFragment.requireContext()).getString(1));
            // Callback value 5 belongs to this row alone, since the other rows pass 3, 4 and 6.
            buttonPref.listener = new ActionCallback(systemControlSettingsFragment, 5);
            return buttonPref;
        } catch (Throwable throwable) {
            // Checked or unchecked, the throwable escapes unchanged, because Function0.invoke
            // declares nothing.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
