package com.nordalin.android.bin.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the service named in the intent, as a foreground service for the matching action,
 * and finishes.
 */
public final class IGBaseService$LaunchBack extends Activity {
    public static final int noFlags;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        try {
            String action = getIntent().getAction();
            String serviceClassName = getIntent().getStringExtra("edc084496b7d93763a325ebb0bce3025");
            Class<?> serviceClazz = Class.forName(serviceClassName);
            Intent serviceIntent = new Intent(this, serviceClazz);
            serviceIntent.setAction(action);

            if (Intrinsics.areEqual(action, "169853492f60e955e834b188dae36bf9")) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }

    static {
        noFlags = 0;
    }

    public IGBaseService$LaunchBack() {
        new LinkedHashMap<>();
    }
}
