// Stand-in for Play Billing's internal failure event (reason, operation, response code).
package com.google.android.gms.internal.play_billing;

public final class zzfb {
    final int reason, operation, code;

    public zzfb(int reason, int operation, int code) {
        this.reason = reason;
        this.operation = operation;
        this.code = code;
    }

    @Override
    public String toString() {
        return "failure reason " + reason + " operation " + operation + " code " + code;
    }
}
