// Stand-in for the shrunk helper class that Play Billing's inlined code names (a null-typed
// constructor argument and r(x), a check on a legacy SkuDetails entry).
package androidx.activity;

public final class h_2 {
    public static void r(Object value) {
    }
}
