package app.ui.listeners

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.clipboard.ClipAdapter
import app.clipboard.ClipMenuListener
import app.clipboard.ItemId
import app.log.Logs
import app.dialog.DialogButton
import events.GlobalEvent
import app.shortcuts.ShortcutsFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.nordalin.android.bin.activity.DialogActivity
import com.nordalin.android.systemmoncon.R
import com.nordalin.android.systemmoncon.components.clipboardmanager.ClipboardManagerActivity
import android.content.Context
import app.common.ui.SharedUtils

/**
 * One click listener shared by several views; [kind] selects the behaviour
 * and [first] / [second] carry the references it needs.
 *
 * kinds:
 *  0 = wrapped listener (ClickHandler host, delegate listener)
 *  1 = DialogActivity button (DialogButton, DialogActivity)
 *  2 = ShortcutsFragment fab (RecyclerView, ShortcutsFragment)
 *  any other = ClipAdapter item (ImageView, ClipAdapter)
 */
class ClickDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Wrapped listener: run the delegate, then notify the host
                val host = first as ClickHandler
                val delegate = second as View.OnClickListener
                delegate.onClick(v)
                // The delegate runs first, so the host is notified with 1 only if the delegate
                // returns without throwing.
                host.onActionHandled(1)
            }
            1 -> {
                // DialogActivity button dispatch
                val dialogButton = first as DialogButton
                val dialogActivity = second as DialogActivity
                dialogButton.listener?.onEvent(GlobalEvent(null, dialogButton.id))
                // The activity finishes whether or not the button has a listener.
                dialogActivity.finish()
            }
            2 -> {
                // ShortcutsFragment fab: switches between the two adapters
                val recyclerView = first as RecyclerView
                val fragment = second as ShortcutsFragment
                // Each click flips between the two adapters: the saved list shows the add icon, the
                // apps list the back icon.
                if (recyclerView.adapter == fragment.shortcutsAdapter) {
                    recyclerView.adapter = fragment.launchShortcutActionAdapter
                    (v as FloatingActionButton).setImageResource(R.drawable.icon_ic_arrow_back_ios_24_black)
                } else {
                    recyclerView.adapter = fragment.shortcutsAdapter
                    (v as FloatingActionButton).setImageResource(R.drawable.icon_ic_add_24_black)
                }
            }
            else -> {
                // ClipAdapter item: shows the item's popup menu and logs the click
                val imageView = first as ImageView
                val clipsAdapter = second as ClipAdapter
                // The clicked view's tag must be an ItemId, or this cast throws before any menu is
                // built.
                val itemId = v.getTag() as ItemId
                val popupMenu = PopupMenu(imageView.context, imageView)
                // Only a host that is a ClipsFragmentFabClick gets the memo menu; every other host
                // gets the clips menu.
                val menuRes = if (clipsAdapter.fragment is ClipboardManagerActivity.ClipsFragmentFabClick) R.menu.clipboard_manager_memo_menu else R.menu.clipboard_manager_clips_menu
                popupMenu.menuInflater.inflate(menuRes, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(ClipMenuListener(itemId, clipsAdapter, v, imageView))
                // Show the popup; it can only be shown when it has an anchor view
                popupMenu.show()
                // Reached only when the popup path did not throw.
                SharedUtils.LOGGER.log("Clicked on position: ${itemId.position} index: ${itemId.index}")
            }
        }
    }
}
