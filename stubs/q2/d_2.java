// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder under its shrunk name
// (f = product id, g = product type).
package q2;

public class d_2 {
    public String f, g;

    public d_2(androidx.activity.h_2 unused) {
    }
}
