/*
 * Feeds a RecyclerView in one of three modes chosen at construction: a list of actions, a list of
 * launchable apps, or a navigation menu flattened into rows. The untyped fields items, entries and
 * host change meaning by mode. For actions, items is a JSONArray of enabled tags kept in
 * SharedPreferences, entries is the loaded action list and host is the activity. For the menu,
 * items is the flattened row list, entries is the checked menu item and host is the constructor
 * argument. persistChanges writes checkbox state back into items and then into preferences.
 */
package app.launcher

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.internal.NavigationMenuItemView
import com.nordalin.android.bin.activity.QuickActivity
import com.nordalin.android.systemmoncon.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import app.systemaction.ActionRepository
import com.nordalin.android.bin.actions.Action as ActionItem
import com.nordalin.android.bin.actions.LaunchAppAction as AppShortcut
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.core.view.ViewCompat

class SystemActionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val kind: Int // 0 actions, 1 apps, 2 menu
    /**
     * In kinds 0 and 1 this flag hides each row's checkbox and skips loading and binding the
     * stored selection; in kind 2 it makes a nested refreshItems call return at once.
     */
    var checkboxHidden: Boolean = false // for the menu: set while refreshItems runs
    var items: Any? = null
    var entries: Any? = null
    var host: Any? = null

    /**
     * Menu mode: host is assigned before refreshItems because refreshItems casts it to read the
     * menu.
     */
    constructor(host: n5.p_2) : super() {
        this.kind = 2
        items = ArrayList<Any>()
        this.host = host
        refreshItems()
    }

    /**
     * Only kind 1 gets an empty entries list here; for kind 0, entries stays null until
     * onAttachedToRecyclerView, and getItemCount needs it.
     */
    constructor(checkboxHidden: Boolean, kind: Int) : super() {
        this.kind = kind
        this.checkboxHidden = checkboxHidden
        if (kind == 1) {
            entries = ArrayList<AppShortcut>()
        }
    }

    override fun getItemCount(): Int {
        return when (kind) {
            0 -> (entries as List<*>).size
            1 -> (entries as List<*>).size
            else -> (items as ArrayList<*>).size
        }
    }

    /**
     * Menu rows use their position as id; the list modes return -1, RecyclerView's NO_ID.
     */
    override fun getItemId(position: Int): Long {
        return when (kind) {
            2 -> position.toLong()
            else -> -1L
        }
    }

    /**
     * List modes use a single view type. In menu mode the number depends on the row class and on
     * whether a wrapped item has a submenu, and onCreateViewHolder and onBindViewHolder switch on
     * these same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        if (kind != 2) return 0
        return when (val item = (items as ArrayList<Any>)[position]) {
            is n5.k_2 -> 2
            is n5.i_2 -> 3
            is n5.l_2 -> if (item.a.hasSubMenu()) 1 else 0
            else -> throw RuntimeException("Unknown item type.")
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0, 1 -> {
                // Both list modes inflate the same row layout; only the holder class differs.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.systemmonitor_system_action_action_app_view, parent, false)
                // GONE rather than INVISIBLE, so the hidden checkbox takes no room in the row.
                if (checkboxHidden) view.findViewById<View>(R.id.checkbox).visibility = View.GONE
                if (kind == 0) ActionItemViewHolder(view) else AppItemViewHolder(view)
            }
            else -> {
                val host = this.host as n5.p_2
                when (viewType) {
                    0 -> n5.n_2(host.j, parent, host.G)
                    1 -> n5.g_2(2, host.j, parent)
                    2 -> n5.g_2(1, host.j, parent)
                    3 -> n5.g_2(host.f)
                    else -> throw RuntimeException("Unknown view type.")
                }
            }
        }
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                holder as ActionItemViewHolder
                val action = (entries as List<ActionItem>)[position]
                val view = holder.view
                view.tag = action
                view.findViewById<ImageView>(R.id.icon).setImageResource(action.iconRes)
                view.findViewById<TextView>(R.id.name).text = action.label
                // value is cast to Boolean, so every action bound with a visible checkbox must
                // carry a Boolean value; onAttachedToRecyclerView only sets true for stored tags.
                if (!checkboxHidden) view.findViewById<CheckBox>(R.id.checkbox).isChecked = action.value as Boolean
                view.setOnClickListener(ActionRowClickListener(this, view, action))
            }
            1 -> {
                holder as AppItemViewHolder
                val info = (entries as List<AppShortcut>)[position]
                val view = holder.view
                view.tag = info
                // The icon is loaded through the package manager on every bind, on the calling
                // thread.
                view.findViewById<ImageView>(R.id.icon).setImageDrawable(info.resolveInfo.loadIcon(info.context.getPackageManager()))
                view.findViewById<TextView>(R.id.name).text = info.label
                if (!checkboxHidden) view.findViewById<CheckBox>(R.id.checkbox).isChecked = info.value as Boolean
                view.setOnClickListener(AppRowClickListener(this))
            }
            else -> {
                holder as n5.o_2
                // The view type is recomputed from the position to pick which of the three binding
                // branches applies.
                val type = getItemViewType(position)
                val itemView = holder.itemView
                val host = this.host as n5.p_2
                if (type == 0) {
                    itemView as NavigationMenuItemView
                    itemView.setTextAppearance(host.m)
                    if (host.o != null) itemView.setTextColor(host.o)
                    val shouldBeVisibleDrawable = host.q
                    // Drawables are copied through their constant state so each row gets its own
                    // instance; a null host.q clears the background, and a null constant state
                    // would throw.
                    ViewCompat.setBackground(itemView, shouldBeVisibleDrawable?.let { it.getConstantState()!!.newDrawable() })
                    val itemBackgroundDrawable = host.r
                    if (itemBackgroundDrawable != null) {
                        itemView.setForeground(itemBackgroundDrawable.getConstantState()!!.newDrawable())
                    }
                    val item = (items as List<Any>)[position] as n5.l_2
                    // Passes the flag that refreshItems sets on rows whose group or submenu holds
                    // at least one icon.
                    itemView.setNeedsEmptyIcon(item.b)
                    val padding = host.s
                    val vPadding = host.t
                    // Horizontal padding is the same on both sides, and so is vertical padding.
                    itemView.setPadding(padding, vPadding, padding, vPadding)
                    itemView.setIconPadding(host.u)
                    if (host.A) itemView.setIconSize(host.v)
                    itemView.setMaxLines(host.C)
                    itemView.setCheckable(host.n)
                    itemView.initialize(item.a, 0)
                    // The third argument is false here and true for the title rows below.
                    ViewCompat.setAccessibilityDelegate(itemView, n5.h_2(this, position, false))
                } else if (type == 1) {
                    itemView as TextView
                    itemView.setText((items as List<n5.l_2>)[position].a.title)
                    itemView.setTextAppearance(host.k)
                    // Only left and right padding are replaced; the top and bottom padding from
                    // the layout are kept.
                    itemView.setPadding(host.y, itemView.getPaddingTop(), host.z, itemView.getPaddingBottom())
                    if (host.l != null) itemView.setTextColor(host.l)
                    ViewCompat.setAccessibilityDelegate(itemView, n5.h_2(this, position, true))
                } else if (type == 2) {
                    val item = (items as List<Any>)[position] as n5.k_2
                    // The vertical padding comes from the row itself: refreshItems builds (host.E,
                    // 0) before a submenu and (host.E, host.E) between groups.
                    itemView.setPadding(host.w, item.a, host.x, item.b)
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when (kind) {
            0 -> {
                // The context must be a QuickActivity, otherwise the cast throws.
                host = recyclerView.getContext() as QuickActivity
                // With checkboxes shown, the stored tag array is loaded; when the key is absent, a
                // fixed default of six tags is used instead.
                if (!checkboxHidden) {
                    val prefs = recyclerView.getContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
                    val stored = prefs.getString("5ed9d8cd116f68cc485b96d27c910152", null)
                    items = if (stored != null) JSONArray(stored) else JSONArray().apply {
                            put("3ae33bf003ad39d35da9b6cb00b4b376")
                            put("82ac539475be7c21029478677282ee5e")
                            put("5d0be35fa3c3b929dd4b64fe764b97a5")
                            put("59d96c58c326f4e4813dc2fd61cfe37e")
                            put("a8cfa0c31d858b3c9bfb76c361527774")
                            put("24fabb12b9b54e375881388a56b3c919") }
                }
                // The two filters exclude different tags. The first removes two tags only while
                // checkboxes are shown, and the second removes one tag only while they are hidden.
                val actions = ActionRepository(recyclerView.getContext()).loadActions().filter {
                    checkboxHidden || (it.tag != "471ebcc875dabd300cd864c1ad4f03a2"
                            && it.tag != "63f2f1ef832213c82149ebd1b4634a7b")
                }.filter {
                    !(checkboxHidden && it.tag == "59d96c58c326f4e4813dc2fd61cfe37e")
                }
                // Each action whose tag appears in the stored array is set to true; the others
                // keep the value they were loaded with. The search is linear, one pass over the
                // array per action.
                if (!checkboxHidden) {
                    for (action in actions) {
                        val storedArray = items as JSONArray
                        for (i in 0 until storedArray.length()) {
                            val id = storedArray.optString(i, "")
                            if (id == action.tag) {
                                action.value = true
                                break
                            }
                        }
                    }
                }
                entries = actions
            }
            1 -> {
                val activity = recyclerView.getContext() as QuickActivity
                host = activity
                // Loading runs on the Default dispatcher, off the main thread, and the loader
                // receives both this adapter and the RecyclerView.
                CoroutineScope(Dispatchers.Default).launch { LauncherAppsLoader(this@SystemActionAdapter, recyclerView).load() }
            }
        }
    }

    /**
     * Rebuilds the flat row list from host.g's visible items. Example: A (group 1), B (group 1,
     * with icon), C (group 2) gives a first row, A, B, a spacer and C. When B's icon is found, A's
     * flag is back-filled to true, and C's flag stays false.
     */
    fun refreshItems() {
        if (checkboxHidden) return
        // Set for the whole rebuild, because setCheckedItem and menu callbacks could otherwise
        // re-enter and clear the list mid-loop.
        checkboxHidden = true
        val host = this.host as n5.p_2
        val items = items as ArrayList<Any>
        items.clear()
        // The list always starts with an n5.i_2 row, which has view type 3.
        items.add(n5.i_2())
        val menu = host.g!!
        var lastGroupId = -1
        var containsIcon = false
        var groupStart = 0
        val size = menu.visibleItems.size
        for (i in 0 until size) {
            val item = menu.visibleItems[i] as MenuItemImpl
            // setCheckedItem unchecks the previous item, so at most one item stays checked across
            // the whole menu, submenus included.
            if (item.isChecked) setCheckedItem(item)
            if (item.isCheckable) item.setExclusiveCheckable(false)
            if (item.hasSubMenu()) {
                val submenu = item.subMenu!!
                if (submenu.hasVisibleItems()) {
                    // No spacer before a submenu in the first position.
                    if (i != 0) items.add(n5.k_2(host.E, 0))
                    items.add(n5.l_2(item))
                    var anyIcon = false
                    // Marks the first child row so that, if any visible child has an icon, every
                    // child row gets its flag set after the loop.
                    val subStart = items.size
                    for (j in 0 until submenu.size()) {
                        val subitem = submenu.getItem(j) as MenuItemImpl
                        if (subitem.isVisible) {
                            if (!anyIcon && subitem.getIcon() != null) anyIcon = true
                            if (subitem.isCheckable) subitem.setExclusiveCheckable(false)
                            if (subitem.isChecked) setCheckedItem(subitem)
                            items.add(n5.l_2(subitem))
                        }
                    }
                    if (anyIcon) {
                        for (j in subStart until items.size) (items[j] as n5.l_2).b = true
                    }
                }
            } else {
                var groupId = item.groupId
                if (groupId != lastGroupId) {
                    // groupStart is the index of the group's first item row. It moves up by one
                    // when a spacer is added, because the spacer takes the old size index. The
                    // back-fill below casts every row from groupStart onward, so it must never
                    // include the spacer.
                    groupStart = items.size
                    containsIcon = item.getIcon() != null
                    if (i != 0) {
                        groupStart += 1
                        items.add(n5.k_2(host.E, host.E))
                    }
                } else if (!containsIcon && item.getIcon() != null) {
                    containsIcon = true
                    for (j in groupStart until items.size) (items[j] as n5.l_2).b = true
                }
                val me = n5.l_2(item)
                me.b = containsIcon
                items.add(me)
                lastGroupId = groupId
            }
        }
        // Cleared only here at the end; an exception thrown in the loop would leave it set, and
        // every later call would return at once.
        checkboxHidden = false
    }

    /**
     * In menu mode, entries holds the single checked item. The same item, or one that is not
     * checkable, leaves the state unchanged.
     */
    fun setCheckedItem(_item: MenuItemImpl) {
        if (entries === _item || !_item.isCheckable) return
        if (entries is MenuItemImpl) {
            (entries as MenuItemImpl).setChecked(false)
        }
        entries = _item
        _item.setChecked(true)
    }

    /**
     * Only menu item rows of class n5.n_2 get an explicit recycle; other holders need no cleanup
     * here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (kind == 2) {
            if (holder is n5.n_2) {
                val itemView = holder.itemView as NavigationMenuItemView
                itemView.recycle()
            }
        }
    }

    /**
     * Merges each row's checkbox state into the JSONArray in items, then stores the whole array
     * under one preference key. items must already be a JSONArray, which for kind 0
     * onAttachedToRecyclerView sets up.
     */
    fun persistChanges(context: Context) {
        when (kind) {
            0 -> {
                for (action in (entries as List<ActionItem>)) {
                    // Anything other than false, including null, counts as active here; the app
                    // branch below casts to Boolean instead.
                    val active = action.value != false
                    val id = action.tag
                    if (active) {
                        val array = items as JSONArray
                        var exists = false
                        for (i in 0 until array.length()) {
                            val actionId = array.optString(i, "")
                            if (actionId == id) {
                                exists = true
                                break
                            }
                        }
                        // An id is added only if it is absent, so the array never gains a
                        // duplicate from here.
                        if (!exists) (items as JSONArray).put(id)
                    } else {
                        val array = items as JSONArray
                        for (i in 0 until array.length()) {
                            val addr = (items as JSONArray).optString(i, "")
                            if (addr == id) {
                                (items as JSONArray).remove(i)
                                // Stops after the first match, so the index shift caused by remove
                                // does not matter; any later duplicate of the same id would stay.
                                break
                            }
                        }
                    }
                }
                val array = items as JSONArray
                val editor = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit()
                editor.putString("5ed9d8cd116f68cc485b96d27c910152", array.toString())
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply()
            }
            else -> {
                for (info in (entries as List<AppShortcut>)) {
                    // A null or non-Boolean value makes this cast throw.
                    val active = info.value as Boolean
                    if (active) {
                        var contains = false
                        val array = items as JSONArray
                        for (i in 0 until array.length()) {
                            // Each stored entry is a two-element array of package name and class
                            // name, and both must match for the app to count as stored.
                            val key = (items as JSONArray)[i] as JSONArray
                            if (key.get(0) == info.packageName && key.get(1) == info.className) {
                                contains = true
                                break
                            }
                        }
                        if (!contains) {
                            val key = JSONArray()
                            key.put(info.packageName)
                            key.put(info.className)
                            (items as JSONArray).put(key)
                        }
                    } else {
                        val array = items as JSONArray
                        for (i in 0 until array.length()) {
                            val key = (items as JSONArray)[i] as JSONArray
                            if (key.get(0) == info.packageName && key.get(1) == info.className) {
                                (items as JSONArray).remove(i)
                                break
                            }
                        }
                    }
                }
                val array = items as JSONArray
                val editor = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit()
                // Apps are stored under a separate key from actions, in the same preferences file.
                editor.putString("8955dd17657471d68400154c78ae837a", array.toString())
                editor.apply()
            }
        }
    }
}
