package com.nordalin.android.bin.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import app.common.ui.SharedUtils;

public final class IGAccessibilityService extends AccessibilityService {
    public static IGAccessibilityService instance;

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
