package app.monitor.overlay

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The wallpaper changer's refresh: once the interval since the last change (stored time) has
 * passed, the next image of the chosen folder is set off the main thread; until then it waits.
 */
class WallpaperRefreshTask(val changer: WallpaperChanger) : Runnable {
    var lastChangeTime = 0L

    override fun run() {
        val uri = changer.wallpaperUri ?: return
        // A new folder backdates the stored time by one interval, so it is read again each run.
        lastChangeTime = changer.context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getLong("ef52b770f7c9b9ad391be3574a40632a", 0L)
        val wait = lastChangeTime + changer.refreshInterval - System.currentTimeMillis()
        if (wait > 0) {
            changer.handler.postDelayed(this, wait)
        } else {
            CoroutineScope(Dispatchers.IO).launch { NextWallpaperJob(changer, uri, this@WallpaperRefreshTask).run() }
        }
    }
}

/**
 * After a change, the next one is due one interval later (while the changer is on).
 */
fun notifyWallpaperChanged(changer: WallpaperChanger, task: WallpaperRefreshTask) {
    changer.handler.removeCallbacks(task)
    if (changer.pending) {
        changer.handler.postDelayed(task, changer.refreshInterval)
    }
}
