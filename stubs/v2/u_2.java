// Stand-in for Play Billing's plain buy-intent request; the service answers "billing unavailable".
package v2;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class u_2 implements Callable<Bundle> {
    public u_2(b_2 client, String productId, String productType, int apiVersion) {
    }

    @Override
    public Bundle call() {
        return new Bundle();
    }
}
