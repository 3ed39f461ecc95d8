// Stand-in for Play Core's service connector (never made: there is no Play Store service).
package servicecore;

import android.os.Handler;
import android.os.Looper;

public class ServiceConnector {
    public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
