// Stand-in for Play Billing's ProductDetails under its shrunk fields (b = JSON, c = product id,
// d = type, e = title, f = details token, g = serialized doc id; a() = one-time offer).
package v2;

import org.json.JSONObject;

public class l_2 {
    public JSONObject b;
    public String c, d, e, f, g;
    public Offer offer;

    public Offer a() {
        return offer;
    }

    public String getProductId() {
        return c;
    }

    public String getTitle() {
        return e;
    }

    /** One-time purchase offer (a = offer token). */
    public static final class Offer {
        public String a;
    }
}
