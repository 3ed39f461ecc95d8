/*
 * An immutable snapshot of four network flags with value semantics: two states are equal exactly
 * when all four flags match. hashCode folds the flags in the same order that equals compares them,
 * so equal states always hash alike, and toString prints every flag by name.
 */
package app.constraints;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so null and other types are rejected here.
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        if (this.isConnected != networkState.isConnected) {
            return false;
        }
        if (this.isValidated != networkState.isValidated) {
            return false;
        }
        if (this.isMetered != networkState.isMetered) {
            return false;
        }
        return this.isNotRoaming == networkState.isNotRoaming;
    }

    @Override
    public int hashCode() {
        // Each flag contributes 0 or 1, folded with the multiplier 31: all false gives 0, and all
        // true gives ((1*31+1)*31+1)*31+1 = 30784.
        int hash = (this.isConnected ? 1 : 0) * 31;
        hash = (hash + (this.isValidated ? 1 : 0)) * 31;
        hash = (hash + (this.isMetered ? 1 : 0)) * 31;
        return hash + (this.isNotRoaming ? 1 : 0);
    }

    @Override
    public String toString() {
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ")";
    }
}
