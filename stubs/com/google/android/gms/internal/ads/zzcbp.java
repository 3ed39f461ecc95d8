// Stand-in for AdMob's internal binder-to-interface factory (Google Mobile Ads, an outside service):
// zza turns a remote IBinder into its interface proxy.
package com.google.android.gms.internal.ads;

public interface zzcbp {
    Object zza(Object binder);
}
