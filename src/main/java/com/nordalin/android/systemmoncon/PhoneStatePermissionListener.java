/*
 * Listens for global events on behalf of a SystemMonitorSettingsFragment and a captured value. One
 * event name stores the value, or Boolean.TRUE if it is null, in KeyLookup and asks the fragment
 * for READ_PHONE_STATE with request code 7903; another event name unchecks the value as a
 * SwitchPref.
 */
package com.nordalin.android.systemmoncon;

import events.GlobalEvent;
import events.GlobalEventListener;
import lookup.KeyLookup;
import app.prefs2.SwitchPref;

public final class PhoneStatePermissionListener implements GlobalEventListener {
    public final Object value;
    public final HomeFragment.SystemMonitorSettingsFragment fragment;

    public PhoneStatePermissionListener(HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment, Object obj) {
        this.value = obj;
        this.fragment = systemMonitorSettingsFragment;
    }

    @Override // events.GlobalEventListener
    public final void onEvent(GlobalEvent globalEvent) {
        String name = globalEvent.name;
        // The null test lets events without a name fall through to the second comparison, which
        // also fails for null.
        boolean areEqual = name == null ? false : name.equals("2be910c4455d1b78d9c3400cc5fcadbd");
        Object obj = this.value;
        if (areEqual) {
            if (obj == null) {
                obj = Boolean.TRUE;
            }
            KeyLookup.put(obj, "94dbb12273b72f18fc28d8df4d2a27dd");
            androidx.fragment.app.Fragment fragment = this.fragment;
            String[] permissions = {"android.permission.READ_PHONE_STATE"};
            fragment.requestPermissions(permissions, 7903);
            return;
        }
        if ("a6a9791d36acb48aa6e56b96048cd395".equals(name) && obj != null) {
            ((SwitchPref) obj).setChecked(false);
        }
    }
}
