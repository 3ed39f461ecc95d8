/*
 * Produces the long-press settings row each time it is invoked. The row is a ButtonPref that takes
 * its title from a string resource and carries a fixed tag. It is summarised by index 1 of the
 * current long-press action and listens through an ActionCallback tied to the fragment. The
 * fragment is captured at construction, and every call builds a new row.
 */
package com.nordalin.android.systemmoncon;

import app.utils.ActionFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.launcher.ActionCallback;
import app.prefs2.ButtonPref;

public final class ControlLongPress extends Lambda implements Function0 {
    public final HomeFragment.SystemControlSettingsFragment fragment;

    public ControlLongPress(HomeFragment.SystemControlSettingsFragment systemControlSettingsFragment) {
        super(0);
        this.fragment = systemControlSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            HomeFragment.SystemControlSettingsFragment systemControlSettingsFragment = this.fragment;
            ButtonPref buttonPref = new ButtonPref(systemControlSettingsFragment.getString(R.string.home_fragment_system_control_fragment_long_press));
            // This value differs from the down-swipe (19797) and left-swipe (19794) tags, and it
            // must stay different.
            buttonPref.tag = 19793;
            // Fails with an exception if the fragment has no context yet, as requireContext() does
            // not return null.
            buttonPref.setSummary(ActionFactory.getLongPressAction(systemControlSettingsFragment.requireContext()).getString(1));
            // The callback value 6 is distinct from the 3, 4 and 5 used by the other rows.
            buttonPref.listener = new ActionCallback(systemControlSettingsFragment, 6);
            return buttonPref;
        } catch (Throwable throwable) {
            // Throws the same object again without wrapping it, so callers see the original type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
