package com.nordalin.android.bin.service;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

import app.log.Logs;
import app.common.ui.SharedUtils;

public final class IGAccessibilityService extends AccessibilityService {
    public static IGAccessibilityService instance;

    /** Whether the user has turned the service on in the accessibility settings. */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        ComponentName service = new ComponentName(context, IGAccessibilityService.class);
        for (String name : enabled == null ? new String[0] : enabled.split(":")) {
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the system has connected the service (it keeps its instance until destroyed). */
    public static boolean isAccessibilityServiceRunning() {
        return instance != null;
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        if (event == null) {
            return;
        }
        SharedUtils.SHARED_G.logMessage("Accessibility event: " + event);
    }

    @Override
    public final void onInterrupt() {
    }

    @Override
    public final void onServiceConnected() {
        instance = this;
        SharedUtils.SHARED_G.logMessage("Accessibility service connected.");
        super.onServiceConnected();
    }

    @Override
    public final void onDestroy() {
        instance = null;
        SharedUtils.SHARED_G.logMessage("Accessibility service destroyed.");
        super.onDestroy();
    }
}
