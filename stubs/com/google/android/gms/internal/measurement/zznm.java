// Stand-in for Play services measurement's flag holder (Firebase/Google Analytics measurement, an
// outside service): zzu reports its flag off.
package com.google.android.gms.internal.measurement;

public final class zznm {
    public static boolean zzu() {
        return false;
    }
}
