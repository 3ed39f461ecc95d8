// Stand-in for UMP's consent component: zza(context).zzc().zze(activity, listener) =
// showPrivacyOptionsForm, which answers that no privacy options form is required.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;

public final class zzc {
    public static zzc zza(Context context) {
        return new zzc();
    }

    public zzc zzc() {
        return this;
    }

    public void zze(Activity activity, j6.b_2 listener) {
        listener.a(new j6.h_2(3, "Privacy options form is not required."));
    }
}
