/*
 * Builds the double-tap action button for a SystemControlSettingsFragment: the summary is
 * getString(1) of the object ActionFactory.getDoubleTapAction returns, and an ActionCallback
 * created with the fragment and argument 2 is attached. Any Throwable raised while building leaves
 * invoke unchanged through rethrow.
 */
package com.nordalin.android.systemmoncon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.launcher.ActionCallback;
import app.prefs2.ButtonPref;
import app.utils.ActionFactory;

public final class DoubleTapPreferenceFactory extends Lambda<Object> implements Function0<Object> {
    public final HomeFragment.SystemControlSettingsFragment fragment;

    public DoubleTapPreferenceFactory(HomeFragment.SystemControlSettingsFragment systemControlSettingsFragment) {
        super(0);
        this.fragment = systemControlSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            HomeFragment.SystemControlSettingsFragment systemControlSettingsFragment = this.fragment;
            ButtonPref buttonPref = new ButtonPref(systemControlSettingsFragment.getString(R.string.home_fragment_system_control_fragment_double_tap));
            buttonPref.tag = 19792;
            buttonPref.setSummary(ActionFactory.getDoubleTapAction(systemControlSettingsFragment.requireContext()).getString(1));
            buttonPref.listener = new ActionCallback(systemControlSettingsFragment, 2);
            return buttonPref;
        } catch (Throwable thrown) {
            // invoke declares no checked exceptions, so rethrow lets any failure, checked or not,
            // escape as it is instead of being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so nothing is converted; the RuntimeException return
        // type only lets callers write throw rethrow(...), and the method never returns normally.
        throw (T) thrown;
    }
}
