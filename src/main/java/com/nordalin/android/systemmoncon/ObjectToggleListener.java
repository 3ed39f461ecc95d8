package com.nordalin.android.systemmoncon;

import events.GlobalEvent;
import events.GlobalEventListener;
import events.KeyLookup;

import permissions.PermissionUtils;

import app.prefs2.SwitchPref;

import x8.h_2;
import x8.i_2;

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

      if (i_2.b(name, "2be910c4455d1b78d9c3400cc5fcadbd")) {
         h_2 lazyStore = KeyLookup.lazyStore;
         Object storedValue = value;
         KeyLookup.put(storedValue == null ? Boolean.TRUE : storedValue,
            "611f3a0a9818e43163e6bd1ed86ea875");
         PermissionUtils.requestPermission(fragment);
      } else if (i_2.b(name,
            "a6a9791d36acb48aa6e56b96048cd395") &&
            value != null) {
         ((SwitchPref) value).setChecked(false);
      }
   }
}
