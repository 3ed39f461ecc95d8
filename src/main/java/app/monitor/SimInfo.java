/*
 * Pairs an Android SubscriptionInfo with a string id, compared by value; the refresh job treats
 * the id "#" as a quota entry and labels it with a heading instead of the SIM's display name.
 */
package app.monitor;

import android.telephony.SubscriptionInfo;

import static kotlin.jvm.internal.Intrinsics.areEqual;

public final class SimInfo {

    public final SubscriptionInfo subscriptionInfo;
    public final String subscriptionId;

    public SimInfo(SubscriptionInfo subscriptionInfo, String subscriptionId) {
        this.subscriptionInfo = subscriptionInfo;
        this.subscriptionId = subscriptionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SimInfo)) {
            return false;
        }
        SimInfo _SIM_this = (SimInfo) other;
        if (!areEqual(subscriptionInfo, _SIM_this.subscriptionInfo)
                || !areEqual(subscriptionId, _SIM_this.subscriptionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, which accepts nulls through areEqual, this dereferences both fields, so
        // each must be non-null before hashing.
        return subscriptionId.hashCode() + subscriptionInfo.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "SIM(subscriptionInfo=" + subscriptionInfo + ", subscriptionId=" + subscriptionId + ")";
    }
}
