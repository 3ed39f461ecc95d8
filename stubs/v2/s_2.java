// Stand-in for Play Billing's purchases-updated broadcast receiver (c = registered, d = owner).
package v2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class s_2 extends BroadcastReceiver {
    public boolean c;
    public final b_2.Receivers d;

    s_2(b_2.Receivers owner) {
        d = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
