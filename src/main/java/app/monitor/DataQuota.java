/*
 * Holds one data quota for a subscription: a fixed display name, time window and total, plus a
 * mutable used amount and an updated flag that the refresh job reads and then clears. equals,
 * hashCode and toString cover all seven fields, so two quotas are equal only when their usage and
 * flag also match.
 */
package app.monitor;

import static kotlin.jvm.internal.Intrinsics.areEqual;
import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class DataQuota {

    public final String subscriptionId;
    public final String displayName;
    public long usedQuota;
    public final long totalQuota;
    public final long startTime;
    public final long endTime;
    public boolean updated;

    public DataQuota(String subscriptionId, String displayName, long startTime, long endTime, long totalQuota) {
        // Only displayName is null-checked; subscriptionId may be null, and hashCode maps it to 0.
        checkNotNullParameter((Object) displayName, "displayName");
        this.subscriptionId = subscriptionId;
        { 
            this.displayName = displayName;
            this.startTime = startTime;
            this.endTime = endTime;
            this.totalQuota = totalQuota;
        }
        // A new quota starts with nothing used and updated false, so the refresh job skips drawing
        // it until it is marked updated.
        usedQuota = 0;
        updated = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataQuota)) {
            return false;
        }
        DataQuota quota = (DataQuota) obj;
        return areEqual(subscriptionId, quota.subscriptionId)
                && areEqual(displayName, quota.displayName)
                && this.startTime == quota.startTime
                && this.endTime == quota.endTime
                && this.totalQuota == quota.totalQuota
                && this.usedQuota == quota.usedQuota
                && this.updated == quota.updated;
    }

    @Override
    public final int hashCode() {
        String str = subscriptionId;
        int hashCode2 = (this.displayName.hashCode() + (str == null ? 0 : str.hashCode()) * 31) * 31;
        int hashCode3 = (Long.hashCode(this.startTime) + hashCode2) * 31;
        int hashCode4 = (Long.hashCode(this.endTime) + hashCode3) * 31;
        int hashCode5 = (Long.hashCode(this.totalQuota) + hashCode4) * 31;
        // usedQuota and updated feed the hash, so changing either while the object is in a
        // hash-based set or used as a map key leaves it in the wrong bucket.
        int hashCode6 = (Long.hashCode(this.usedQuota) + hashCode5) * 31;
        return hashCode6 + (this.updated ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "Quota(subscriptionId=" + this.subscriptionId + ", displayName=" + this.displayName + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", totalQuota=" + this.totalQuota + ", usedQuota=" + this.usedQuota + ", updated=" + this.updated + ")";
    }
}
