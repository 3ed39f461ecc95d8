package com.google.android.gms.internal.base;

import i4.d_2;

public final class zad {
    public static final d_2 zaa;
    public static final d_2[] zab;

    static {
        d_2 feature = new d_2("CLIENT_TELEMETRY");
        zaa = feature;
        zab = new d_2[]{feature};
    }
}
