// Stand-in for Play Billing's internal success event and its builder (zzv() new, zzj(op), zzc() build).
package com.google.android.gms.internal.play_billing;

public final class zzff {
    int operation;

    public static zzff zzv() {
        return new zzff();
    }

    public void zzj(int operation) {
        this.operation = operation;
    }

    public Object zzc() {
        return this;
    }

    @Override
    public String toString() {
        return "success operation " + operation;
    }
}
