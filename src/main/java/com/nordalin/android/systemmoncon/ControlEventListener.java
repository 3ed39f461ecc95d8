/*
 * Reacts to global events for the system-control settings fragment by matching the event name
 * against two fixed keys. On the first key, it stores TRUE under a lookup key and starts an
 * overlay-permission request with code 1970 from the fragment. On the second key, it turns the
 * control switch off and reapplies the fragment's action states. Any other name is ignored.
 */
package com.nordalin.android.systemmoncon;

import events.GlobalEvent;
import events.GlobalEventListener;
import lookup.KeyLookup;

import permission.OverlayPermissionHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ControlEventListener implements GlobalEventListener {
    public final HomeFragment.SystemControlSettingsFragment fragment;

    public ControlEventListener(HomeFragment.SystemControlSettingsFragment systemControlSettingsFragment) {
        this.fragment = systemControlSettingsFragment;
    }

    @Override // events.GlobalEventListener
    public final void onEvent(GlobalEvent globalEvent) {
        // A null event throws here, before any name is compared.
        Intrinsics.checkNotNullParameter(globalEvent, "globalEvent");
        String eventName = globalEvent.name;
        // areEqual accepts a null name, which then matches neither key and does nothing.
        boolean isFirstEvent = Intrinsics.areEqual(eventName, "f2ba4c6c5f11fbc5fe35172e77ed7c5b");
        HomeFragment.SystemControlSettingsFragment systemControlSettingsFragment = this.fragment;
        if (isFirstEvent) {
            KeyLookup.put(Boolean.TRUE, "a507cb122cfd49c1ddc5d63ec95914ab");
            OverlayPermissionHelper.request(1970, systemControlSettingsFragment);
        } else if (Intrinsics.areEqual(eventName, "2f696053ab60c0b6b1cf3c4df59de8c0")) {
            // The switch is unchecked first, so applyActionStates runs when the switch already
            // reads off.
            systemControlSettingsFragment.getControlSwitch().setChecked(false);
            systemControlSettingsFragment.applyActionStates();
        }
    }
}
