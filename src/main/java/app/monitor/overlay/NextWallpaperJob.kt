package app.monitor.overlay

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.Logs

/**
 * Each run applies one image from the chosen document tree and stores the position of the next
 * one, so successive runs step through the images in the order the provider lists them.
 */
class NextWallpaperJob(
    private val manager: WallpaperChanger,
    private val uri: Uri,
    private val state: WallpaperRefreshTask
) {

    suspend fun run() {
        val context: Context = this.manager.context
        val directory = DocumentFile.fromTreeUri(context, this.uri)!!
        // Keep only files whose mime type is an image type. Directories and documents with no
        // mime type are skipped; the prefix match ignores case, so "IMAGE/PNG" also counts.
        val imageFiles = directory.listFiles().filter { it.isFile && it.type!!.startsWith("image", ignoreCase = true) }

        var currentIndex: Int = context.getSharedPreferences("PREFERENCES", 0).getInt("b3bbf0885593bea4b3146985d7f92899", 0)
        // A stored index past the end, such as after images were removed, starts again from the
        // first image. With 5 images and a stored 5, image 0 is shown and 1 is stored.
        if (currentIndex >= imageFiles.size) {
            currentIndex = 0
        }

        // With no images nothing is applied, but the index and time below are still saved.
        if (imageFiles.isNotEmpty()) {
            val imageUri = imageFiles[currentIndex].uri
            this@NextWallpaperJob.manager.applyWallpaper(context, imageUri)
        }

        // The stored value and the log both name the next image to show, not the one just applied.
        currentIndex++

        context.getSharedPreferences("PREFERENCES", 0).edit()
            .putInt("b3bbf0885593bea4b3146985d7f92899", currentIndex)
            .apply()
        // The time is recorded even when no wallpaper was set.
        val time = System.currentTimeMillis()
        state.lastChangeTime = time

        context.getSharedPreferences("PREFERENCES", 0).edit()
            .putLong("ef52b770f7c9b9ad391be3574a40632a", time)
            .apply()

        Logs.logMessage("Wallpaper changed to index: $currentIndex")
        // The notification runs on the main thread. The work above stays on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            notifyWallpaperChanged(this@NextWallpaperJob.manager, this@NextWallpaperJob.state)
        }
    }
}
