package app.shortcuts

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.launcher.ShortcutsAdapter
import app.ui.listeners.ClickDispatcher
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.nordalin.android.bin.actions.LaunchShortcutAction
import com.nordalin.android.systemmoncon.R
import org.json.JSONArray

/**
 * Shortcuts page of the action picker. It lists the stored launcher shortcuts with delete buttons;
 * its button swaps to the apps that offer shortcuts, where a tap creates one through
 * ObtainResultActivity. In [pickMode] (a single-select picker) only that list shows, and the
 * created shortcut goes back to the picker's caller.
 */
class ShortcutsFragment(val pickMode: Boolean) : Fragment(R.layout.systemmonitor_system_action_shortcuts_fragment) {
    constructor() : this(false)

    /** [isDirty]: shortcuts were added to [actions] since they were last stored. */
    class Updates {
        @JvmField
        var isDirty = false
    }

    val actions = ArrayList<LaunchShortcutAction>()
    val updates = Updates()
    lateinit var shortcutsAdapter: ShortcutsAdapter
    lateinit var launchShortcutActionAdapter: ShortcutAppsAdapter
    private lateinit var recyclerView: RecyclerView

    companion object {
        const val defaultIndex = 0
        const val KEY = "7964d879f27647f64bd82fbc5734a10c"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actions.clear()
        val stored = prefs().getString(KEY, null)?.let { JSONArray(it) } ?: JSONArray()
        for (i in 0 until stored.length()) actions.add(LaunchShortcutAction(view.context, stored.getJSONArray(i)))
        shortcutsAdapter = ShortcutsAdapter(actions, this)
        launchShortcutActionAdapter = ShortcutAppsAdapter(this)
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = if (pickMode) launchShortcutActionAdapter else shortcutsAdapter
        val fab = view.findViewById<FloatingActionButton>(R.id.fab)!!
        fab.setOnClickListener(ClickDispatcher(2, recyclerView, this))
        fab.visibility = if (pickMode) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        if (updates.isDirty) refresh(false)
    }

    /** Stores [actions] and shows them again; [showApps] shows the apps that offer shortcuts instead. */
    fun refresh(showApps: Boolean) {
        prefs().edit().putString(KEY, JSONArray(actions.map { it.toJsonArray() }).toString()).apply()
        updates.isDirty = false
        if (!pickMode) {
            recyclerView.adapter = if (showApps) launchShortcutActionAdapter else shortcutsAdapter
            // As the button's click sets it: the icon matches the list shown.
            view?.findViewById<FloatingActionButton>(R.id.fab)?.setImageResource(if (showApps) R.drawable.icon_ic_arrow_back_ios_24_black else R.drawable.icon_ic_add_24_black)
        }
        shortcutsAdapter.notifyDataSetChanged()
    }

    private fun prefs() = requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
}
