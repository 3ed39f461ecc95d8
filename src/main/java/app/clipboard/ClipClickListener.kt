package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.nordalin.android.systemmoncon.R
import com.nordalin.android.systemmoncon.components.clipboardmanager.ClipboardManagerActivity

/**
 * Clicks in the clipboard window. Kind 8: a row of [owner] (the ClipAdapter) puts its text on the
 * clipboard. Kind 9: the add button of [owner] (the memo tab) asks for a new memo.
 */
class ClipClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 8) {
            val text = (owner as ClipAdapter).clips.optString((view.tag as ItemId).index)
            val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        } else {
            val adapter = (owner as ClipboardManagerActivity.ClipsFragmentFabClick).recyclerView.adapter as ClipAdapter
            // A slot past the end: ClipEditListener finds nothing there to remove and appends the memo.
            showClipEditDialog(adapter, ItemId(0, adapter.clips.length()), view as ImageView, R.string.add, 1)
        }
    }
}

/** The memo dialog: an editor holding the text at [itemId]; OK stores it through ClipEditListener. */
internal fun showClipEditDialog(adapter: ClipAdapter, itemId: ItemId, imageView: ImageView, title: Int, dismissAction: Int) {
    val editText = EditText(imageView.context)
    editText.setText(adapter.clips.optString(itemId.index))
    AlertDialog.Builder(imageView.context)
        .setTitle(title)
        .setView(editText)
        .setPositiveButton(android.R.string.ok, ClipEditListener(adapter, itemId, editText, imageView))
        .setNegativeButton(android.R.string.cancel, DismissListener(dismissAction))
        .show()
}
