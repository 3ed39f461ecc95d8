package app.tasks;

import base.SimpleExecutor;

public abstract class TaskExecutors {
    public static final executors.SerialExecutor SERIAL_EXECUTOR;
    public static final SimpleExecutor THREAD_POOL_EXECUTOR;

    static {
        // Both executors are created once, when the class loads.
        SERIAL_EXECUTOR = new executors.SerialExecutor();
        THREAD_POOL_EXECUTOR = new SimpleExecutor(2);
    }
}
