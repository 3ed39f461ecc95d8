// Stand-in for Play Billing's BillingResult under its shrunk name.
package v2;

public class h_2 extends com.android.billingclient.api.BillingResult {
}
