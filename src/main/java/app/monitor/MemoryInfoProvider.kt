package app.monitor

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs

/**
 * What MemoryMonitor reads, made on first use: kind 0 the ActivityManager of [context] (RAM),
 * kind 1 the file system of the app data (internal storage).
 */
class MemoryInfoProvider(private val context: Context, private val kind: Int) : () -> Any {
    override fun invoke(): Any =
        if (kind == 0) context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        else StatFs(Environment.getDataDirectory().path)
}
