// Stand-in for Play In-App Review's result receiver: completes the launch task when the flow ends.
package receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class ReviewResultReceiver extends ResultReceiver {
    public ReviewResultReceiver(Handler handler, Object completionSource, int kind) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }
}
