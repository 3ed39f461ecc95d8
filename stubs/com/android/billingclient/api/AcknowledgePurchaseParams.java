// Stand-in for Play Billing's AcknowledgePurchaseParams and its Builder.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public static final class Builder {
        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
