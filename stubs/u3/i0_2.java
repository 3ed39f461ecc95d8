// Stand-in for Play Billing's AcknowledgePurchaseParams under its shrunk name (e = purchase token).
package u3;

public class i0_2 extends com.android.billingclient.api.AcknowledgePurchaseParams {
    public String e;

    public i0_2(int unused) {
    }
}
