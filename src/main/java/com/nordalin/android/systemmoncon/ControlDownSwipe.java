/*
 * Builds, on demand, the settings row for the down-swipe gesture. The row is a ButtonPref titled
 * from a string resource, tagged with a fixed number, summarised with the text of the currently
 * assigned down-swipe action, and wired to an ActionCallback bound to the fragment. Kotlin code
 * calls invoke() as a no-argument function. The fragment is therefore captured once at
 * construction and read again on every call.
 */
package com.nordalin.android.systemmoncon;

import app.utils.ActionFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.launcher.ActionCallback;
import app.prefs2.ButtonPref;

public final class ControlDownSwipe extends Lambda implements Function0 {
    public final HomeFragment.SystemControlSettingsFragment fragment;

    public ControlDownSwipe(HomeFragment.SystemControlSettingsFragment systemControlSettingsFragment) {
        // Arity 0 matches Function0's no-argument invoke().
        super(0);
        this.fragment = systemControlSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            HomeFragment.SystemControlSettingsFragment systemControlSettingsFragment = this.fragment;
            ButtonPref buttonPref = new ButtonPref(systemControlSettingsFragment.getString(R.string.home_fragment_system_control_fragment_down_swipe));
            // Sibling rows use their own numbers (left swipe 19794, long press 19793), so keep
            // this value distinct from them.
            buttonPref.tag = 19797;
            // requireContext() throws if the fragment is not attached, so invoke this only while
            // it is attached.
            buttonPref.setSummary(ActionFactory.getDownSwipeAction(systemControlSettingsFragment.requireContext()).getString(1));
            buttonPref.listener = new ActionCallback(systemControlSettingsFragment, 3);
            return buttonPref;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
