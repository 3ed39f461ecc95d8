package com.nordalin.android.systemmoncon;

import h9.a_2;

import i9.h_2;

import app.launcher.OverlayPermissionListener;

import app.prefs2.SwitchItem;

public final class EnablePreferenceProvider extends h_2 implements a_2 {
    public final HomeFragment.SystemMonitorSettingsFragment fragment;

    public EnablePreferenceProvider(HomeFragment.SystemMonitorSettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object b() {
       SwitchItem switchItemBuilder = new SwitchItem(fragment.getString(R.string.home_fragment_system_monitor_fragment_enable));
       switchItemBuilder.listener = new OverlayPermissionListener(fragment, 2);
       return switchItemBuilder;
    }
}
