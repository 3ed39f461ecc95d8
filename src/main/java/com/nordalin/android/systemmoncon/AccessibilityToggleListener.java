package com.nordalin.android.systemmoncon;

import com.nordalin.android.bin.service.IGAccessibilityService;

import events.GlobalEvent;
import events.GlobalEventListener;
import lookup.KeyLookup;

import app.util.AccessibilityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AccessibilityToggleListener implements GlobalEventListener {

   public final HomeFragment.SystemControlSettingsFragment owner;

   public AccessibilityToggleListener(HomeFragment.SystemControlSettingsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(GlobalEvent globalEvent) {
      String name = globalEvent.name;
      if (Intrinsics.areEqual(name, "3145f4561deb59090978c2b16e6eb175")) {
         KeyLookup.put(Boolean.TRUE, "51139a2bcd4cc35cdb304f7aacf1df72");
         IGAccessibilityService instance = IGAccessibilityService.instance;
         AccessibilityUtils.openAccessibilitySettings(1971, owner);
      } else if (Intrinsics.areEqual(name, "3e7b7985022a642717b50f7e8114dc13")) {
         owner.getAccessibilityPreference().setChecked(false);
         owner.updatePreferences();
      }
   }
}
