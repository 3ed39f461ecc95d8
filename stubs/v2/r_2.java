// Stand-in for Play Billing's fixed BillingResults (response codes as in BillingClient.BillingResponseCode).
package v2;

public final class r_2 {
    public static final h_2 i = of(0, "");
    public static final h_2 c = of(3, "Billing service unavailable on device.");
    public static final h_2 d = of(5, "Client is already in the process of connecting to billing service.");
    public static final h_2 j = of(-1, "Service connection is disconnected.");
    public static final h_2 k = of(-3, "Timeout communicating with service.");
    public static final h_2 f = of(-2, "Client does not support extra params.");
    public static final h_2 l = of(-2, "Client does not support subscriptions.");
    public static final h_2 m = of(-2, "Client does not support multi-item purchases.");
    public static final h_2 n = of(-2, "Client does not support offer_id_token.");
    public static final h_2 o = of(-2, "Client does not support ProductDetails.");

    static h_2 of(int code, String message) {
        h_2 result = new h_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
