/*
 * Builds the adapter's list of launchable apps and marks the ones saved as selected. It queries
 * every activity that answers a launcher intent and wraps each one as a shortcut. When checkboxes
 * are visible, it also checks each shortcut against the saved array of package/class pairs.
 * Finally it sorts the list by app name, ignoring case, and refreshes the adapter on the main
 * thread.
 */
package app.launcher

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.nordalin.android.bin.actions.LaunchAppAction as AppShortcut
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

class LauncherAppsLoader(
    private val state: SystemActionAdapter,
    private val recyclerView: RecyclerView,
) {

    /**
     * The package query and sorting run on the caller's dispatcher; only the adapter notification
     * is moved to Main, because RecyclerView adapters must be notified on the UI thread.
     */
    suspend fun load() {

        // When checkboxes are hidden, items keeps its old value and the matching step below is
        // skipped too.
        if (!state.checkboxHidden) {
            // A missing preference gives an empty array, so the match loop runs zero times.
            // Malformed JSON throws from the JSONArray constructor.
            state.items =
                recyclerView.context
                    .getSharedPreferences(
                        "PREFERENCES",
                        Context.MODE_PRIVATE
                    )
                    .getString(
                        "8955dd17657471d68400154c78ae837a",
                        null
                    )
                    ?.let { JSONArray(it) }
                    ?: JSONArray()
        }

        Intent("android.intent.action.MAIN").apply {
            addCategory("android.intent.category.LAUNCHER")
        }.let {
            recyclerView.context.packageManager.queryIntentActivities(it, 0)
        }.forEach {
            (state.entries as ArrayList<AppShortcut>).add(
                AppShortcut(
                    recyclerView.context,
                    it
                ).also { shortcut ->
                    if (!state.checkboxHidden) {
                        // Each saved entry is an array of [package, class]. For example, the saved
                        // entry ["com.a", "com.a.Main"] marks the shortcut for com.a/com.a.Main.
                        // Both fields must match; a package match alone is not enough.
                        for (i in 0 until (state.items as JSONArray).length()) {
                            val savedAction = (state.items as JSONArray)[i] as JSONArray
                            if (savedAction[0] == shortcut.packageName &&
                                savedAction[1] == shortcut.className
                            ) {
                                shortcut.value = true
                            }
                        }
                    }
                }
            )
        }

        (state.entries as ArrayList<AppShortcut>).sortWith { a1, a2 -> a1.appName.compareTo(a2.appName, ignoreCase = true) }
        // Notifying only after the sort means the list is never shown half-built or unsorted.
        withContext(Dispatchers.Main) {
            state.notifyDataSetChanged()
        }
    }
}
