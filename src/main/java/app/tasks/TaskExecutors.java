/*
 * SERIAL_EXECUTOR posts runnables in order to the main looper's handler, while
 * THREAD_POOL_EXECUTOR runs each runnable at once on the calling thread.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.ExecutorCompat;

import java.util.concurrent.Executor;

public abstract class TaskExecutors {
    public static final Executor SERIAL_EXECUTOR;
    public static final Executor THREAD_POOL_EXECUTOR;

    static {
        SERIAL_EXECUTOR = ExecutorCompat.create(new Handler(Looper.getMainLooper()));
        THREAD_POOL_EXECUTOR = Runnable::run;
    }
}
