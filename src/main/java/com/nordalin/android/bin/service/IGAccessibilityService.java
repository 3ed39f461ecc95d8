package com.nordalin.android.bin.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import app.log.Logs;

public final class IGAccessibilityService extends AccessibilityService {
    public static IGAccessibilityService instance;

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        if (event == null) {
            return;
        }
        Logs.logMessage("Accessibility event: " + event);
    }

    @Override
    public final void onInterrupt() {
    }

    @Override
    public final void onServiceConnected() {
        instance = this;
        Logs.logMessage("Accessibility service connected.");
        super.onServiceConnected();
    }

    @Override
    public final void onDestroy() {
        instance = null;
        Logs.logMessage("Accessibility service destroyed.");
        super.onDestroy();
    }
}
