package app.clipboard

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import com.nordalin.android.systemmoncon.R
import com.nordalin.android.systemmoncon.components.clipboardmanager.ClipboardManagerActivity
import org.json.JSONArray

/**
 * The actions of a row's menu in the clipboard window: copy (clips), edit (memos), delete (both).
 * [view] is the tapped menu button, which carries [itemId] as its tag.
 */
class ClipMenuListener(
    private val itemId: ItemId,
    private val adapter: ClipAdapter,
    private val view: View,
    private val imageView: ImageView
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.clip_copy -> ClipClickListener(adapter, 8).onClick(view)
            R.id.memo_edit -> showClipEditDialog(adapter, itemId, imageView, R.string.edit, 0)
            else -> {
                // Delete from the list as stored now: the watcher may have appended clips since the
                // window loaded its rows (appends only, so the row's index still holds).
                val key = if (adapter.fragment is ClipboardManagerActivity.ClipsFragmentFabClick) "750a12b9829278b48e0c4220b4ce07f9" else "5f9a4086da8647dbb33c94f193ce0009"
                val prefs = imageView.context.getSharedPreferences("CLIPS", Context.MODE_PRIVATE)
                adapter.clips = prefs.getString(key, null)?.let { JSONArray(it) } ?: JSONArray()
                adapter.clips.remove(itemId.index)
                prefs.edit().putString(key, adapter.clips.toString()).apply()
                adapter.notifyDataSetChanged()
            }
        }
        return true
    }
}
