// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (a = details, b = offer token).
package v2;

public class e_2 {
    public final l_2 a;
    public final String b;

    public e_2(q2.m_2 builder) {
        a = (l_2) builder.e;
        b = (String) builder.f;
    }
}
