// Stand-in for Play Billing's internal immutable list (zzj copies a list).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.List;

public final class zzu extends ArrayList<Object> {
    public static zzu zzj(List<?> list) {
        zzu copy = new zzu();
        copy.addAll(list);
        return copy;
    }
}
