// Stand-in for AdMob's IOutOfContextTesterCreator binder proxy (Google Mobile Ads, an outside
// service): it only wraps its binder.
package s3;

import android.os.IBinder;
import android.os.IInterface;

public class y1_2 implements IInterface {
    private final IBinder binder;

    public y1_2(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
