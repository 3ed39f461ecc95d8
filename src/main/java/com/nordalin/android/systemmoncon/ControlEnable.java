/*
 * Builds the master enable switch for the system-control settings screen. The switch is a
 * SwitchItem titled from a string resource, with an ActionCallback bound to the fragment as its
 * listener.
 */
package com.nordalin.android.systemmoncon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.launcher.ActionCallback;
import app.prefs2.SwitchItem;

public final class ControlEnable extends Lambda implements Function0 {
    public final HomeFragment.SystemControlSettingsFragment fragment;

    public ControlEnable(HomeFragment.SystemControlSettingsFragment systemControlSettingsFragment) {
        super(0);
        this.fragment = systemControlSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomeFragment.SystemControlSettingsFragment systemControlSettingsFragment = this.fragment;
        // Its checked state is not set here, unlike the wallpaper toggle. Whatever sets it happens
        // outside this builder.
        SwitchItem switchItem = new SwitchItem(systemControlSettingsFragment.getString(R.string.home_fragment_system_control_fragment_enable));
        // The value 4 differs from the 3, 5 and 6 that the gesture rows pass to the same callback
        // type.
        switchItem.listener = new ActionCallback(systemControlSettingsFragment, 4);
        return switchItem;
    }
}
