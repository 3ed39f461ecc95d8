// Stand-in for Google Mobile Ads' MobileAds: a(context, listener) = initialize, which completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import ads.InitializationStatus;
import ads.OnInitListener;

public final class MobileAds {
    public static void a(Context context, OnInitListener listener) {
        listener.onInit(new InitializationStatus());
    }
}
