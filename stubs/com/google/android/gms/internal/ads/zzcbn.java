// Stand-in for AdMob's internal client logger (com.google.android.gms.internal.ads.zzcbn): it
// writes to the system log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcbn {
    public static void zzh(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void zzj(String message) {
        Log.w("Ads", message);
    }
}
