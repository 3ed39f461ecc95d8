/*
 * Adapts a Kotlin no-argument function into a navigate-up listener, and onNavigateUp returns that
 * function's result as a Boolean. The wrapped function is always DefaultCallback.INSTANCE.
 * Equality and hashCode follow it, so any two holders compare equal and share one hash.
 */
package app.launcher;

import androidx.navigation.ui.AppBarConfiguration;

import callbacks.DefaultCallback;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class StableKeyHolder implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    public final Function0 stableKey = DefaultCallback.INSTANCE;

    @Override
    public final boolean onNavigateUp() {
        // A null result throws a NullPointerException on unboxing, and a result that isn't a
        // Boolean throws a ClassCastException.
        return (Boolean) this.stableKey.invoke();
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.stableKey;
    }

    public final boolean equals(Object obj) {
        boolean isHolder = obj instanceof StableKeyHolder;
        if (!isHolder) {
            return false;
        }
        // obj is already known to be a StableKeyHolder, which implements FunctionAdapter, so this
        // cast cannot fail.
        Function other = ((FunctionAdapter) obj).getFunctionDelegate();
        return Intrinsics.areEqual(this.stableKey, other);
    }

    public final int hashCode() {
        return this.stableKey.hashCode();
    }
}
