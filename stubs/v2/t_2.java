// Stand-in for Play Billing's buy-intent request (with extra params); the service answers
// "billing unavailable".
package v2;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class t_2 implements Callable<Bundle> {
    public t_2(b_2 client, int apiVersion, String productId, String productType, f_2 params, Bundle extras) {
    }

    @Override
    public Bundle call() {
        return new Bundle();
    }
}
