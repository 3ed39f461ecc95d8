// Stand-in for Play Billing's internal getFirst(list, default).
package com.google.android.gms.internal.play_billing;

import java.util.List;

public final class zzz {
    public static Object zza(List<?> list, Object fallback) {
        return list.isEmpty() ? fallback : list.get(0);
    }
}
