package com.nordalin.android.bin.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.view.accessibility.AccessibilityEvent;

import app.common.ui.SharedUtils;
import app.util.AccessibilityUtils;

public final class IGAccessibilityService extends AccessibilityService {
    public static IGAccessibilityService instance;

    /** Whether the user has turned the service on in the accessibility settings. */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        return AccessibilityUtils.isAccessibilityServiceEnabled(context);
    }

    /** Whether the system has connected the service (it keeps its instance until destroyed). */
    public static boolean isAccessibilityServiceRunning() {
        return AccessibilityUtils.isAccessibilityServiceRunning();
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
