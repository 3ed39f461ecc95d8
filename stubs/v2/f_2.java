// Stand-in for Play Billing's BillingFlowParams under its shrunk fields.
package v2;

public class f_2 {
    public String a, b;
    public boolean c, d;
    public Object e, f, g;

    public f_2(int unused) {
    }
}
