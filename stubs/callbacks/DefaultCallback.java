// Stand-in for navigation-ui's default up-navigation fallback of AppBarConfiguration, the lambda
// { false } (no public type): nothing handles an up action that navigation did not.
package callbacks;

import kotlin.jvm.functions.Function0;

public final class DefaultCallback implements Function0<Boolean> {
    public static final DefaultCallback INSTANCE = new DefaultCallback();

    @Override
    public Boolean invoke() {
        return false;
    }
}
