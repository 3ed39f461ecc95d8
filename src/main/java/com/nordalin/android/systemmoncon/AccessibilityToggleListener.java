package com.nordalin.android.systemmoncon;

import com.nordalin.android.bin.service.IGAccessibilityService;

import events.GlobalEvent;
import events.GlobalEventListener;
import events.KeyLookup;

import app.util.AccessibilityUtils;

import x8.h_2;
import x8.i_2;

public final class AccessibilityToggleListener implements GlobalEventListener {

   public final HomeFragment.SystemControlSettingsFragment owner;

   public AccessibilityToggleListener(HomeFragment.SystemControlSettingsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(GlobalEvent globalEvent) {
      String name = globalEvent.name;
      if (i_2.b(name, "3145f4561deb59090978c2b16e6eb175")) {
         h_2 lazyStore = KeyLookup.lazyStore;
         KeyLookup.put(Boolean.TRUE, "51139a2bcd4cc35cdb304f7aacf1df72");
         IGAccessibilityService instance = IGAccessibilityService.instance;
         AccessibilityUtils.openAccessibilitySettings(1971, owner);
      } else if (i_2.b(name, "3e7b7985022a642717b50f7e8114dc13")) {
         owner.getControlSwitch().setChecked(false);
         owner.applyActionStates();
      }
   }
}
