package app.launcher;

import callbacks.DefaultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class StableKeyHolder implements i9.e_2 {
    public final h9.a_2 stableKey = DefaultCallback.INSTANCE;

    @Override
    public final x8.a_2 a() {
        return this.stableKey;
    }

    /**
     * Every holder holds DefaultCallback.INSTANCE, so any two holders are equal and share one hash
     * code.
     */
    public final boolean equals(Object obj) {
        boolean isHolder = obj instanceof StableKeyHolder;
        if (!isHolder) {
            return false;
        }
        x8.a_2 other = ((i9.e_2) obj).a();
        return Intrinsics.areEqual(this.stableKey, other);
    }

    public final int hashCode() {
        return this.stableKey.hashCode();
    }
}
