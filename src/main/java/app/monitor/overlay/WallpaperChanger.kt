/*
 * Holds the wallpaper folder uri and the refresh interval read from the PREFERENCES file, and sets
 * decoded images as the system wallpaper. It also reschedules one refresh task when those
 * preferences change. The fields are loaded once in init and then kept current by
 * onSharedPreferenceChanged, which cancels and reposts the task on the handler. applyWallpaper and
 * decodeBitmap turn an image uri into the wallpaper.
 */
package app.monitor.overlay

import android.app.WallpaperManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.common.ui.SharedUtils
import java.io.IOException

class WallpaperChanger(val context: Context) : SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        var instance: WallpaperChanger? = null
    }

    var wallpaperUri: Uri?
    var refreshInterval: Long
    val handler: Handler
    var pending: Boolean = false

    val refreshRunnable: Lazy<Any>

    init {
        val uriString = context.getSharedPreferences("PREFERENCES", 0).getString("d0a1b64fcf361018bfd5e8976fc78584", null)
        this.wallpaperUri = if (uriString != null) {
            Uri.parse(uriString)
        } else {
            null
        }
        this.refreshInterval = context.getSharedPreferences("PREFERENCES", 0).getLong("7f3bd6c98e940936a47d787b3a8d375b", 3600000L)
        // The handler is bound to the constructing thread's looper, so the constructor must run on
        // a thread with a Looper or the !! throws.
        this.handler = Handler(Looper.myLooper()!!)
        // Created on first use and cached, so every getRefreshRunnable call yields the same
        // WallpaperRefreshTask, and removeCallbacks relies on that identity.
        this.refreshRunnable = lazy { WallpaperRefreshTask(this) }
    }

    suspend fun applyWallpaper(context: Context, uri: Uri) {
        val shared = SharedUtils.instance
        shared.logMessage("Called to change wallpaper: $uri")
        val wallpaperManager = WallpaperManager.getInstance(context)
        try {
            if (!wallpaperManager.isSetWallpaperAllowed) {
                return
            }
            // An image that can't be opened or decoded leaves the wallpaper as it is.
            val bitmap: Bitmap = this@WallpaperChanger.decodeBitmap(context, uri) ?: return
            wallpaperManager.forgetLoadedWallpaper()
            wallpaperManager.setBitmap(bitmap)
        } catch (e: IOException) {
            shared.reportError(e)
        } finally {
            System.gc()
        }
    }

    fun decodeBitmap(context: Context, uri: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Any failure to open or decode is reported and yields null, and a decode that returns
            // null without throwing also leaves null.
            val parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r")
            if (parcelFileDescriptor != null) {
                val fileDescriptor = parcelFileDescriptor.getFileDescriptor()
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
            }
            parcelFileDescriptor?.close()
        } catch (e: Exception) {
            SharedUtils.instance.reportError(e)
        }
        return bitmap
    }

    fun getRefreshRunnable(): Runnable {
        return refreshRunnable.value as Runnable
    }


    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        if (key == null) {
            return
        }
        if (key == "d0a1b64fcf361018bfd5e8976fc78584") {
            val uriString = context.getSharedPreferences("PREFERENCES", 0).getString("d0a1b64fcf361018bfd5e8976fc78584", null)
            this.wallpaperUri = if (uriString != null) {
                Uri.parse(uriString)
            } else {
                null
            }
            // Sets the stored change time back by one interval, so the time since the last change
            // equals the interval at once; with the default 3600000 ms that is one hour before
            // now.
            val currentTime = System.currentTimeMillis()
            val interval = context.getSharedPreferences("PREFERENCES", 0).getLong("7f3bd6c98e940936a47d787b3a8d375b", 3600000L)
            context.getSharedPreferences("PREFERENCES", 0).edit()
                .putLong("ef52b770f7c9b9ad391be3574a40632a", currentTime - interval)
                .apply()
        } else if (key == "7f3bd6c98e940936a47d787b3a8d375b") {
            this.refreshInterval = context.getSharedPreferences("PREFERENCES", 0).getLong("7f3bd6c98e940936a47d787b3a8d375b", 3600000L)
        } else {
            return
        }

        // Removing before posting leaves one queued copy of the task from this handler, which then
        // runs with the new values.
        this.handler.removeCallbacks(this.getRefreshRunnable())
        this.handler.post(this.getRefreshRunnable())
    }
}
