// Stand-in for Play In-App Review's ReviewException (an ApiException) under its shrunk name.
package com.google.android.gms.common.api;

public class n_2 extends Exception {
    public n_2(int errorCode, int unused) {
        super("Review error " + errorCode);
    }
}
