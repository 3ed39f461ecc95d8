// Stand-in for AdMob's internal JSON value holder (com.google.android.gms.internal.ads.zzfea).
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public final class zzfea {
    public final JSONObject zzd = new JSONObject();
}
