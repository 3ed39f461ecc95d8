// Stand-in for Play Billing's ProductDetails.PricingPhase (an outside service), read from one JSON
// object; ConstraintsTracker's JSONArray constructor is the shrunk ProductDetails.PricingPhases.
package v2;

import org.json.JSONObject;

public final class k_2 {
    public k_2(JSONObject json) {
    }
}
