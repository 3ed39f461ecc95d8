// Stand-in for Play Billing's service connection to the Play Store billing service.
package v2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class q implements ServiceConnection {
    public q(b_2 client, Object setupListener) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
