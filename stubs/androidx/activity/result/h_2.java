// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams under its shrunk name
// (e, f = replacement modes, g = old purchase token, h = original external transaction id).
package androidx.activity.result;

public class h_2 {
    public int e, f;
    public Object g, h;

    public h_2(Object unused) {
    }
}
