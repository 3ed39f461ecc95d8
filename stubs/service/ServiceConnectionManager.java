// Stand-in for Play Core's service connection manager (never made: there is no Play Store service).
package service;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import playlog.PlayCoreLogger;

public class ServiceConnectionManager {
    public final Object lock = new Object();
    public final Set<Object> pendingTasks = new HashSet<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayCoreLogger logger = new PlayCoreLogger("ServiceConnection");

    public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
