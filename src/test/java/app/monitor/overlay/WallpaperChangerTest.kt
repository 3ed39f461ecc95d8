package app.monitor.overlay

import android.app.Activity
import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.prefs2.ListHolder
import com.nordalin.android.systemmoncon.HomeFragment
import com.nordalin.android.systemmoncon.MonitorServiceStopper
import com.nordalin.android.systemmoncon.R
import com.nordalin.android.systemmoncon.SystemMonitorService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.service.MonitorServiceConnection
import java.io.File
import java.io.FileNotFoundException
import java.time.Duration

private const val ENABLED = "a4e69c73f8396eddf9664a3c4f9c2851"
private const val FOLDER = "d0a1b64fcf361018bfd5e8976fc78584"
private const val INTERVAL = "7f3bd6c98e940936a47d787b3a8d375b"
private const val INDEX = "b3bbf0885593bea4b3146985d7f92899"
private const val CHANGED_AT = "ef52b770f7c9b9ad391be3574a40632a"

/** A document tree as a documents app offers it: a folder "Pictures" with two images and a subfolder. */
class PicturesProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(projection ?: arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID))
        val id = DocumentsContract.getDocumentId(uri)
        if (uri.path!!.endsWith("/children")) {
            listOf("a.png", "b.png", "sub").forEach { cursor.addRow(arrayOf<Any>(it)) }
        } else {
            val mime = if (id.endsWith(".png")) "image/png" else DocumentsContract.Document.MIME_TYPE_DIR
            cursor.addRow(projection!!.map { if (it == DocumentsContract.Document.COLUMN_MIME_TYPE) mime else if (it == DocumentsContract.Document.COLUMN_DISPLAY_NAME) "Pictures" else 0 }.toTypedArray())
        }
        return cursor
    }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        if (gone) throw FileNotFoundException(uri.toString())
        val file = File(context!!.cacheDir, "image.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }
    companion object { var gone = false }
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class WallpaperChangerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
    private val tree = DocumentsContract.buildTreeDocumentUri("test.pictures", "pictures")

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun page(): Pair<HomeFragment.SystemWallpaperSettingsFragment, AppCompatActivity> {
        Robolectric.setupContentProvider(PicturesProvider::class.java, "test.pictures")
        val (controller, fragment) = com.nordalin.android.systemmoncon.page<HomeFragment.SystemWallpaperSettingsFragment>(2)
        return fragment to controller.get()
    }

    /** Waits for the change on the background dispatcher and for its next run to be scheduled. */
    private fun waitForIndex(index: Int) {
        val end = System.currentTimeMillis() + 5000
        while ((prefs.getInt(INDEX, 0) != index || prefs.getLong(CHANGED_AT, 0) < System.currentTimeMillis() - 60_000) && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle()
        }
        repeat(5) { Thread.sleep(10); idle() }
        assertEquals(index, prefs.getInt(INDEX, 0))
    }

    @Test
    fun folderButtonKeepsTheChosenTree() {
        val (fragment, activity) = page()
        fragment.wallpaperDirectoryItem.holder.view.performClick()
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(tree))
        assertEquals(tree.toString(), prefs.getString(FOLDER, null))
        assertEquals(tree, app.contentResolver.persistedUriPermissions.single().uri)
        fragment.onResume()
        assertEquals("Pictures", fragment.wallpaperDirectoryItem.holder.view.findViewById<TextView>(R.id.igview_summery)!!.text.toString())
    }

    @Test
    fun intervalListStoresMilliseconds() {
        val (fragment, _) = page()
        val holder = fragment.wallpaperActionItem.holder as ListHolder
        holder.view.performClick()
        holder.popup.menu.performIdentifierAction(0, 0)
        idle()
        assertEquals(900_000L, prefs.getLong(INTERVAL, 0))
    }

    @Test
    fun runningServiceChangesTheWallpaperEachInterval() {
        Robolectric.setupContentProvider(PicturesProvider::class.java, "test.pictures")
        WallpaperChanger.instance = null
        prefs.edit().putBoolean(ENABLED, true).putString(FOLDER, tree.toString()).putLong(INTERVAL, 900_000).commit()
        val controller = Robolectric.buildService(SystemMonitorService::class.java).create().startCommand(0, 1)
        idle(1100)
        waitForIndex(1)
        val shown = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)
        assertNotNull(shown)

        // An image that can no longer be opened leaves the shown wallpaper in place.
        PicturesProvider.gone = true
        prefs.edit().putLong(CHANGED_AT, System.currentTimeMillis() - 900_000).commit()
        idle(900_000)
        waitForIndex(2)
        assertSame(shown, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        PicturesProvider.gone = false
        prefs.edit().putString(FOLDER, DocumentsContract.buildTreeDocumentUri("test.pictures", "more").toString()).commit()
        idle()
        waitForIndex(1)
        prefs.edit().putLong(CHANGED_AT, System.currentTimeMillis() - 1_000_000).putLong(INTERVAL, 600_000).commit()
        idle()
        waitForIndex(2)

        prefs.edit().putBoolean(ENABLED, false).commit()
        val intent = Intent(app, SystemMonitorService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, SystemMonitorService::class.java), controller.get().onBind(intent))
        MonitorServiceConnection.connect(app, MonitorServiceStopper())
        idle()
        assertFalse(WallpaperChanger.instance!!.pending)
        prefs.edit().putLong(CHANGED_AT, 0).commit()
        idle(3_600_000)
        assertEquals(2, prefs.getInt(INDEX, 0))
        controller.destroy()
    }
}
