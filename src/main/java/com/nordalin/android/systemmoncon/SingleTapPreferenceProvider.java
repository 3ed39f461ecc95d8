package com.nordalin.android.systemmoncon;

import actions.ActionFactory;

import h9.a_2;

import i9.h_2;

import app.launcher.ActionCallback;

import app.prefs2.ButtonPref;

public final class SingleTapPreferenceProvider extends h_2 implements a_2 {
    public final HomeFragment.SystemControlSettingsFragment fragment;

    public SingleTapPreferenceProvider(HomeFragment.SystemControlSettingsFragment fragment) {
        super(0);

        this.fragment = fragment;
    }

    @Override
    public final Object b() {
       try {
          ButtonPref buttonPreferenceBuilder = new ButtonPref(fragment.getString(R.string.home_fragment_system_control_fragment_single_tap));
          buttonPreferenceBuilder.tag = 19791;
          buttonPreferenceBuilder.setSummary(ActionFactory.getSingleTapAction(fragment.requireContext()).getString(1));
          buttonPreferenceBuilder.listener = new ActionCallback(fragment, 8);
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
