package app.log

import android.util.Log

/** The app's logger: debug messages and caught errors go to the system log under one tag. */
object Logs {
    private const val TAG = "SystemMonCon"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun logMessage(message: String) = log(message)

    @JvmStatic
    fun reportError(throwable: Throwable) {
        Log.e(TAG, throwable.toString(), throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable) = reportError(throwable)
}
