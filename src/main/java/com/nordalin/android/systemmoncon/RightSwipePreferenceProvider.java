package com.nordalin.android.systemmoncon;

import app.utils.ActionFactory;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.launcher.ActionCallback;

import app.prefs2.ButtonPref;

public final class RightSwipePreferenceProvider extends Lambda implements Function0 {
   public final HomeFragment.SystemControlSettingsFragment fragment;

   public RightSwipePreferenceProvider(HomeFragment.SystemControlSettingsFragment fragment) {
      super(0);

      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      try {
         ButtonPref buttonPreferenceBuilder = new ButtonPref(fragment.getString(R.string.home_fragment_system_control_fragment_right_swipe));
         buttonPreferenceBuilder.tag = 19795;
         buttonPreferenceBuilder.setSummary(ActionFactory.getRightSwipeAction(fragment.requireContext()).getString(1));
         buttonPreferenceBuilder.listener = new ActionCallback(fragment, 7);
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
