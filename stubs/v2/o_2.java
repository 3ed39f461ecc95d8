// Stand-in for Play Billing's QueryProductDetailsParams.Product under its shrunk name.
package v2;

public class o_2 {
    public o_2(q2.d_2 builder) {
    }
}
