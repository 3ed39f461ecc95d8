/*
 * Picks the next image from a document tree and sets it as the wallpaper, moving one image forward
 * on each run. run lists the tree's children through the content resolver, keeps those with an
 * image mime type, and picks one by a stored index. It passes that image's uri to
 * WallpaperChanger.applyWallpaper. It then stores the incremented index and the change time in the
 * PREFERENCES file, sets the time on the shared WallpaperRefreshTask, and notifies on the main
 * dispatcher.
 */
package app.monitor.overlay

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.text.TextUtils
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.ui.SharedUtils

class NextWallpaperJob(
    private val manager: WallpaperChanger,
    private val uri: Uri,
    private val state: WallpaperRefreshTask
) {

    suspend fun run() {
        val context: Context = this.manager.context
        // fromTreeUri is forced non-null, and the check below rejects any uri that isn't a tree
        // uri with UnsupportedOperationException.
        val directoryInfo: DocumentFile = DocumentFile.fromTreeUri(context, this.uri)!!
        // Only a tree document can list its children
        if (!DocumentsContract.isTreeUri(this.uri)) {
            throw UnsupportedOperationException()
        }
        val treeUri: Uri = directoryInfo.uri
        val contentResolver = context.getContentResolver()
        val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(
            treeUri,
            DocumentsContract.getDocumentId(treeUri)
        )

        val uris = ArrayList<Uri>()
        var cursor: Cursor? = null
        try {
            // Only the document_id column is requested, so it is always at index 0; if query
            // returns null, the !! below throws inside the try, the catch swallows it and the job
            // goes on with an empty list.
            cursor = contentResolver.query(
                childrenUri,
                arrayOf("document_id"),
                null,
                null,
                null
            )

            val columnIndex = 0
            while (cursor!!.moveToNext()) {
                val documentUri = DocumentsContract.buildDocumentUriUsingTree(
                    treeUri,
                    cursor.getString(columnIndex)
                )
                uris.add(documentUri)
            }
        } catch (e: Exception) {
            // A failed query keeps the uris read so far
        } finally {
            if (cursor != null) {
                try {
                    cursor.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                    // Other close failures are ignored
                }
            }
        }

        // Convert the list to an array and wrap each uri as a document of the tree
        val uriArray = uris.toTypedArray()
        val size: Int = uriArray.size
        val files = (0 until size).map { index ->
            DocumentFile.fromSingleUri(context, uriArray[index])!!
        }

        // Keep only files whose mime type is an image type
        val imageFiles = ArrayList<DocumentFile>()
        for (file in files) {
            val mimeType = file.type
            // A type counts only if it is neither the directory mime type nor null or empty, and
            // of those only types starting with image in any case, such as image/png, are kept, in
            // the provider's listing order.
            val isFile = "vnd.android.document/directory" != mimeType && !TextUtils.isEmpty(mimeType)
            if (isFile) {
                var type: String? = file.type
                if ("vnd.android.document/directory" == type) {
                    type = null
                }
                if (type != null) {
                    var imageType: String? = file.type
                    if ("vnd.android.document/directory" == imageType) {
                        imageType = null
                    }
                    if (imageType!!.startsWith("image", ignoreCase = true)) {
                        imageFiles.add(file)
                    }
                }
            }
        }

        // The stored index wraps only when read: with 3 images and a stored 3 it resets to 0,
        // image 0 is applied and 1 is stored.
        var currentIndex: Int = context.getSharedPreferences("PREFERENCES", 0).getInt("b3bbf0885593bea4b3146985d7f92899", 0)
        if (currentIndex >= imageFiles.size) {
            currentIndex = 0
        }

        // With no images nothing is applied, but the index and time below are still stored.
        if (imageFiles.isNotEmpty()) {
            val imageUri = imageFiles[currentIndex].uri
            this@NextWallpaperJob.manager.applyWallpaper(context, imageUri)
        }

        currentIndex++

        context.getSharedPreferences("PREFERENCES", 0).edit()
            .putInt("b3bbf0885593bea4b3146985d7f92899", currentIndex)
            .apply()
        val time = System.currentTimeMillis()
        state.lastChangeTime = time

        context.getSharedPreferences("PREFERENCES", 0).edit()
            .putLong("ef52b770f7c9b9ad391be3574a40632a", time)
            .apply()

        // The logged value is the index after the increment, the one the next run starts from.
        SharedUtils.instance.logMessage("Wallpaper changed to index: $currentIndex")
        withContext(Dispatchers.Main) {
            notifyWallpaperChanged(this@NextWallpaperJob.manager, this@NextWallpaperJob.state)
        }
    }
}
