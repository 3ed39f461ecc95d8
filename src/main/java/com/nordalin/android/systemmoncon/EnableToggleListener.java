package com.nordalin.android.systemmoncon;

import events.GlobalEvent;
import events.GlobalEventListener;

import app.prefs2.SwitchItem;

import permission.OverlayPermissionHelper;

import kotlin.jvm.internal.Intrinsics;

public final class EnableToggleListener implements GlobalEventListener {

    public final HomeFragment.SystemMonitorSettingsFragment fragment;
    public final SwitchItem pref;

   public EnableToggleListener(HomeFragment.SystemMonitorSettingsFragment fragment, SwitchItem pref) {
      this.fragment = fragment;
      this.pref = pref;
   }

   @Override
   public final void onEvent(GlobalEvent globalEvent) {
      String name = globalEvent.name;

      if (Intrinsics.areEqual(name, "f2ba4c6c5f11fbc5fe35172e77ed7c5b")) {
         OverlayPermissionHelper.request(7901, fragment);
      } else if (Intrinsics.areEqual(name, "2f696053ab60c0b6b1cf3c4df59de8c0")) {
         pref.setChecked(false);
      }
   }
}
