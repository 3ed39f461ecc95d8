/*
 * Attaches one throwable to another as suppressed, using the method found by
 * SuppressedMethodHolder, and hands out a new thread-local random source on each call; any failure
 * in the reflective call escapes unchecked.
 */
package app.errors;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class ThrowableSuppressor {

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method addSuppressedMethod = SuppressedMethodHolder.addSuppressedMethod;
            // When no method was found the call silently does nothing, and exception is not
            // recorded anywhere.
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Anything thrown by invoke propagates as it is; the throw keyword only satisfies the
            // compiler, since rethrow never returns normally.
            throw rethrow(thrown);
        }
    }

    public Random createStrategy() {
        return new FallbackThreadLocalRandom();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
