package com.nordalin.android.systemmoncon;

import events.GlobalEvent;
import events.GlobalEventListener;
import lookup.KeyLookup;

import usage.UsageStatsHelper;

import app.prefs2.SwitchPref;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectToggleListener implements GlobalEventListener {
   public final Object value;

   public final HomeFragment.SystemMonitorSettingsFragment fragment;

   public ObjectToggleListener(HomeFragment.SystemMonitorSettingsFragment fragment, Object value) {
      this.value = value;
      this.fragment = fragment;
   }

   @Override
   public final void onEvent(GlobalEvent globalEvent) {
      String name = globalEvent.name;

      if (Intrinsics.areEqual(name, "2be910c4455d1b78d9c3400cc5fcadbd")) {
         Object storedValue = value;
         KeyLookup.put(storedValue == null ? Boolean.TRUE : storedValue,
            "611f3a0a9818e43163e6bd1ed86ea875");
         UsageStatsHelper.requestPermission(fragment);
      } else if (Intrinsics.areEqual(name,
            "a6a9791d36acb48aa6e56b96048cd395") &&
            value != null) {
         ((SwitchPref) value).setChecked(false);
      }
   }
}
