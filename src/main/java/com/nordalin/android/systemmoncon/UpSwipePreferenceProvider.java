package com.nordalin.android.systemmoncon;

import app.utils.ActionFactory;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.launcher.ActionCallback;

import app.prefs2.ButtonPref;

public final class UpSwipePreferenceProvider extends Lambda implements Function0 {
    public final HomeFragment.SystemControlSettingsFragment fragment;

    public UpSwipePreferenceProvider(HomeFragment.SystemControlSettingsFragment fragment) {
        super(0);

        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
       try {
          ButtonPref buttonPreferenceBuilder = new ButtonPref(fragment.getString(R.string.home_fragment_system_control_fragment_up_swipe));
          buttonPreferenceBuilder.tag = 19796;
          buttonPreferenceBuilder.setSummary(ActionFactory.getUpSwipeAction(fragment.requireContext()).getString(1));
          buttonPreferenceBuilder.listener = new ActionCallback(fragment, 9);
          return buttonPreferenceBuilder;
       } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
       }
    }

    // Rethrows any exception, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
       throw (T) thrown;
    }
}
