// Stand-in for a Play Billing internal value (Play Billing, an outside service) whose zzc a function
// of the shrunk build reads.
package com.google.android.gms.internal.play_billing;

public interface zzfz {
    Object zzc();
}
