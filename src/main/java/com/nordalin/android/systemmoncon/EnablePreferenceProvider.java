package com.nordalin.android.systemmoncon;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.launcher.OverlayPermissionListener;

import app.prefs2.SwitchItem;

public final class EnablePreferenceProvider extends Lambda implements Function0 {
    public final HomeFragment.SystemMonitorSettingsFragment fragment;

    public EnablePreferenceProvider(HomeFragment.SystemMonitorSettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
       SwitchItem switchItemBuilder = new SwitchItem(fragment.getString(R.string.home_fragment_system_monitor_fragment_enable));
       switchItemBuilder.listener = new OverlayPermissionListener(fragment, 2);
       return switchItemBuilder;
    }
}
