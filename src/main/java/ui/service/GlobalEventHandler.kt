package ui.service

import android.content.Context
import app.clipboard.ClipAdapter
import events.GlobalEvent
import events.GlobalEventListener
import org.json.JSONArray

/** Kind 1: a change of the stored memos reloads the memo list of [adapter]. */
class GlobalEventHandler(val adapter: ClipAdapter, val kind: Int) : GlobalEventListener {
    override fun onEvent(event: GlobalEvent) {
        val stored = adapter.fragment.requireContext().getSharedPreferences("CLIPS", Context.MODE_PRIVATE)
            .getString("750a12b9829278b48e0c4220b4ce07f9", null)
        adapter.clips = if (stored != null) JSONArray(stored) else JSONArray()
        adapter.notifyDataSetChanged()
    }
}
