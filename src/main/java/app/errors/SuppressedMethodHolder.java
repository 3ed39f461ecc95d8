/*
 * Finds the public Throwable method named addSuppressed that takes exactly one Throwable, once,
 * when the class is initialized, and exposes it for reflective calls such as the one in
 * ThrowableSuppressor.
 */
package app.errors;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressedMethodHolder {
    /**
     * Null when no matching method exists, so each caller must check it before invoking.
     */
    public static final Method addSuppressedMethod;

    static {
        Method addSuppressed;
        Method[] throwableMethods = Throwable.class.getMethods();
        Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
        int length = throwableMethods.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                // Running off the end of the array without a match leaves the field null, not set
                // to the last method examined.
                addSuppressed = null;
                break;
            }
            addSuppressed = throwableMethods[i];
            if (Intrinsics.areEqual(addSuppressed.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = addSuppressed.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                Object singleType = null;
                // A method with zero or several parameters leaves singleType null, which never
                // equals Throwable.class, so such overloads are skipped.
                if (parameterTypes.length == 1) {
                    singleType = parameterTypes[0];
                }
                if (Intrinsics.areEqual(singleType, Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = addSuppressed;
        // Looks up getSuppressed; the result is not used.
        int length2 = throwableMethods.length;
        for (int i2 = 0; i2 < length2 && !Intrinsics.areEqual(throwableMethods[i2].getName(), "getSuppressed"); i2++) {
        }
    }
}
