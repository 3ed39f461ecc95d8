/*
 * Static helpers live here behind an abstract class whose only abstract members attach and detach
 * LifecycleObserver instances. JSON moves through it in both directions: readJsonObject and
 * readJsonArray call each other to turn a JsonReader stream into org.json trees. writeJsonObject,
 * writeJsonArray and writeValue recurse the other way onto a JsonWriter, and toJsonString wraps
 * that output in a StringWriter. jsonToBundle turns org.json trees into Bundles, and the gesture
 * getters parse JSON arrays kept as strings in the private "PREFERENCES" file, falling back to
 * built-in defaults. The remaining helpers inspect the device, the window and resources, or drive
 * a NavController from menu items, and bytesToHex reads the shared HEX_DIGITS table.
 */
package app.utils

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.os.Parcelable
import android.util.JsonReader
import android.util.JsonToken
import android.util.JsonWriter
import android.view.Display
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.WindowMetrics
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.internal.ads.zzcbn
import com.google.android.gms.internal.ads.zzfea
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordalin.android.systemmoncon.R
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.NavController
import androidx.core.util.Pools
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.log.Logs
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.util.Scanner
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class ActionFactory {

    init {
        AtomicReference<Any?>()
    }

    abstract fun register(listener: LifecycleObserver)

    abstract fun unregister(listener: LifecycleObserver)

    companion object {
        // Lowercase hex digits indexed by a 4-bit value from 0 to 15; bytesToHex indexes it
        // directly, so it must keep exactly these 16 entries in this order.
        @JvmField
        val HEX_DIGITS: CharArray = charArrayOf(
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'a',
            'b',
            'c',
            'd',
            'e',
            'f'
        )

        // A process-wide pool that holds at most 15 released instances; SynchronizedPool locks
        // each acquire and release, so several threads can use it at once.
        @JvmField
        val pool: Pools.SynchronizedPool<Any> = Pools.SynchronizedPool(15)

        // Reads one JSON array of strings and leaves the reader just past its closing bracket.
        // nextString also accepts numbers and returns their text, so [1, "a"] gives ["1", "a"]; a
        // nested container, boolean or null element makes nextString throw.
        @JvmStatic
        fun readStringList(reader: JsonReader): ArrayList<String> {
            val result = ArrayList<String>()
            reader.beginArray()
            while (reader.hasNext()) {
                result.add(reader.nextString())
            }
            reader.endArray()

            return result
        }

        // Builds a JSONArray from the array at the reader's position, recursing through
        // readJsonObject for nested containers; on return the reader sits after the closing
        // bracket.
        @JvmStatic
        fun readJsonArray(reader: JsonReader): JSONArray {
            val result = JSONArray()
            reader.beginArray()
            while (reader.hasNext()) {
                lateinit var value: Any
                val peek = reader.peek()
                // The token is peeked before anything is consumed so the matching next call can be
                // chosen; a JSON null or any other token ends the read with IllegalStateException.
                if (JsonToken.BEGIN_ARRAY.equals(peek))
                    value = readJsonArray(reader)
                else if (JsonToken.BEGIN_OBJECT.equals(peek))
                    value = readJsonObject(reader)
                else if (JsonToken.BOOLEAN.equals(peek))
                    value = reader.nextBoolean()
                else if (JsonToken.NUMBER.equals(peek))
                    // Every number is read as a Double, so [3, 4.5] comes back as [3.0, 4.5], and
                    // integers beyond 2^53 lose precision.
                    value = reader.nextDouble()
                else if (JsonToken.STRING.equals(peek))
                    value = reader.nextString()
                else
                    throw IllegalStateException("unexpected json token: " + peek)

                result.put(value)
            }

            reader.endArray()
            return result
        }

        // Returns the object stored under key, creating it when absent. getJSONObject throws both
        // for a missing key and for a value that is not an object, so {"a": 5} with key "a" has
        // its 5 replaced by a new empty object. That object is put into src before it is returned,
        // so later writes into it show up in src.
        @JvmStatic
        fun getOrCreateJsonObject(src: JSONObject, key: String): JSONObject {
            var result: JSONObject
            try {
                result = src.getJSONObject(key)
                return result
            } catch (e: JSONException) {
                result = JSONObject()
                src.put(key, result)
            }
            return result
        }

        // Object counterpart of readJsonArray: each name is read first, then its value through the
        // same peeked-token dispatch, so the two functions recurse into each other to any depth.
        @JvmStatic
        fun readJsonObject(reader: JsonReader): JSONObject {
            val result = JSONObject()

            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                lateinit var value: Any
                val peek = reader.peek()
                if (JsonToken.BEGIN_ARRAY.equals(peek))
                    value = readJsonArray(reader)
                else if (JsonToken.BEGIN_OBJECT.equals(peek))
                    value = readJsonObject(reader)
                else if (JsonToken.BOOLEAN.equals(peek))
                    value = reader.nextBoolean()
                else if (JsonToken.NUMBER.equals(peek))
                    value = reader.nextDouble()
                else if (JsonToken.STRING.equals(peek))
                    value = reader.nextString()
                else
                    throw IllegalStateException("unexpected json token: " + peek)

                // A repeated name overwrites the earlier value, because JSONObject.put replaces by
                // key.
                result.put(name, value)
            }
            reader.endObject()

            return result
        }

        // Streams a JSONArray onto the writer element by element, recursing for nested arrays and
        // objects.
        @JvmStatic
        fun writeJsonArray(writer: JsonWriter, value: JSONArray) {
            try {
                writer.beginArray()
                var i = 0
                val len = value.length()
                while (i < len) {
                    // get(i) returns JSONObject.NULL for a null element, which matches none of the
                    // type checks, so any null in the array ends in the JSONException branch.
                    val item = value.get(i)
                    if (item is String)
                        writer.value(item)
                    else if (item is Number)
                        writer.value(item)
                    else if (item is Boolean)
                        writer.value(item)
                    else if (item is JSONObject)
                        writeJsonObject(writer, item)
                    else if (item is JSONArray)
                        writeJsonArray(writer, item)
                    else
                        throw JSONException("unable to write field: " + item)
                    ++i
                }
                writer.endArray()
            } catch (e: JSONException) {
                // Wrapping gives callers one exception type, IOException, for both writer failures
                // and unsupported values; whatever was written before the failure stays in the
                // writer.
                throw IOException(e)
            }
        }

        // Each key is written with name() before its value. Nested containers receive the writer
        // returned by name(), so their opening bracket follows the key.
        @JvmStatic
        fun writeJsonObject(writer: JsonWriter, value: JSONObject) {
            try {
                writer.beginObject()
                // Keys come out in the JSONObject's own iteration order, and a JSONObject.NULL
                // value reaches the throw branch just as in writeJsonArray.
                val keys = value.keys()
                while (keys.hasNext()) {
                    val key = keys.next() as String
                    val item = value.get(key)
                    if (item is String)
                        writer.name(key).value(item)
                    else if (item is Number)
                        writer.name(key).value(item)
                    else if (item is Boolean)
                        writer.name(key).value(item)
                    else if (item is JSONObject)
                        writeJsonObject(writer.name(key), item)
                    else if (item is JSONArray)
                        writeJsonArray(writer.name(key), item)
                    else
                        throw JSONException("unable to write field: " + item)
                }
                writer.endObject()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        // Reads a boolean at a key path: every key but the last selects a nested object through
        // getNestedObject, and the last key names the boolean. A missing step, a missing key or an
        // unreadable value gives false. Keys ("a", "b") on {"a":{"b":"true"}} return true, because
        // optBoolean also accepts the string form.
        @JvmStatic
        fun getNestedBoolean(json: JSONObject, vararg keys: String): Boolean {
            var jsonObject = getNestedObject(json, keys)
            return if (jsonObject == null) {
                false
            } else jsonObject!!
                .optBoolean(keys[keys.size - 1], false)
        }

        // Serializes the zzfea to a JSON string through writeValue. A null argument returns null.
        // An IOException, including unsupported values wrapped by writeJsonObject, is passed to
        // zzcbn.zzh and also yields null, so callers cannot tell the two cases apart.
        @JvmStatic
        fun toJsonString(map: zzfea?): String? {
            if (map == null) return null
            val sb = StringWriter()
            try {
                val writer = JsonWriter(sb)
                writeValue(writer, map)
                // Closing flushes the writer into the StringWriter and throws if the document is
                // incomplete, so it must run before sb is read.
                writer.close()
            } catch (e: IOException) {
                zzcbn.zzh("Error when writing JSON.", e)
                return null
            }
            return sb.toString()
        }

        // Follows keys[0] through keys[size-2] and leaves the last key for the caller to read.
        // With keys ("a", "b", "c") it returns json.a.b, and with a single key it returns json
        // unchanged; any missing or non-object step returns null.
        @JvmStatic
        fun getNestedObject(json: JSONObject?, keys: Array<out String>): JSONObject? {
            var jsonObject = json
            for (i in 0 until keys.size - 1) {
                if (jsonObject == null) return null
                jsonObject = jsonObject.optJSONObject(keys[i])
            }
            return jsonObject
        }

        // Writes a value recursively: numbers, booleans and strings directly, a zzfea through
        // writeJsonObject on its zzd field, maps as objects and lists as arrays. Any other type, a
        // Set for example, is written as null instead of failing.
        @JvmStatic
        fun writeValue(writer: JsonWriter, value: Any?) {
            when (value) {
                null -> writer.nullValue()
                is Number -> writer.value(value)
                is Boolean -> writer.value(value)
                is String -> writer.value(value)
                is zzfea -> writeJsonObject(writer, value.zzd)
                is Map<*, *> -> {
                    writer.beginObject()
                    val mapValue: Map<*, *> = value
                    for ((key, value1) in mapValue) {
                        // Only String keys can become JSON names, so entries with other keys are
                        // dropped: {1: "x", "k": 2} is written as {"k": 2}.
                        if (key !is String) continue
                        writeValue(writer.name(key), value1)
                    }
                    writer.endObject()
                }
                is List<*> -> {
                    writer.beginArray()
                    for (value1 in value) {
                        writeValue(writer, value1)
                    }
                    writer.endArray()
                }
                else -> writer.nullValue()
            }
        }

        // Returns total device RAM in bytes from MemoryInfo.totalMem; the "activity" name is the
        // value of Context.ACTIVITY_SERVICE. @Synchronized on a companion function locks the
        // companion object, so concurrent callers run one at a time.
        @JvmStatic
        @Synchronized
        fun getTotalMemory(context: Context): Long {
            val memInfo = ActivityManager.MemoryInfo()
            val activityManager = context.getSystemService("activity") as ActivityManager
            activityManager.getMemoryInfo(memInfo)
            return memInfo.totalMem
        }

        // Closes a possibly null resource. Only IOException is swallowed, so any other exception
        // thrown by close still propagates.
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null)
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                }

        }

        // Walks from view up its parents to the first view laid out in a CoordinatorLayout and
        // returns that view's behavior if it is a BottomSheetBehavior. The search stops at that
        // first child even when its behavior is something else, and it returns null once the
        // parent chain leaves the View hierarchy.
        @JvmStatic
        fun findBottomSheetBehavior(view: View): BottomSheetBehavior<*>? {
            val params = view.layoutParams
            if (params is CoordinatorLayout.LayoutParams) {
                val cb = params.behavior
                return if (cb is BottomSheetBehavior<*>) cb else null
            }

            val parent = view.parent
            return if (parent is View) findBottomSheetBehavior(parent as View) else null
        }

        // On API 30 and above this returns the current window's bounds. Below that it returns the
        // full physical display size from getRealSize anchored at 0,0, so a 1080x2400 screen gives
        // Rect(0, 0, 1080, 2400) even when the window is smaller.
        @JvmStatic
        fun getWindowBounds(context: Context): Rect {
            val wm: WindowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Retrieves Window bounds from WindowMetrics
                val currentWindowMetrics: WindowMetrics =
                    wm.currentWindowMetrics
                return currentWindowMetrics.getBounds()
            }
            val display: Display = wm.defaultDisplay
            val point = Point()
            // you’ll get the screen size in pixels from the device
            display.getRealSize(point)
            val bounds = Rect()
            bounds.right = point.x
            bounds.bottom = point.y
            return bounds
        }

        // Packs three checks into bits: 1 for an emulator, 2 for a rooted device, 4 for a
        // connected or awaited debugger. An emulator with a debugger attached returns 1 or 4 = 5,
        // and a device with none of these returns 0.
        @JvmStatic
        fun getDeviceStatusFlags(): Int {
            var status = 0
            if (isEmulator()) {
                status = status or 1
            }
            if (isRooted()) {
                status = status or 2
            }
            if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
                status = status or 4
            }
            return status
        }

        // Looks up the mapping id string under its newer resource name first and the older build
        // id name second. getIdentifier returns 0 for an absent name, so 0 from both lookups
        // returns null.
        @JvmStatic
        fun getCrashlyticsMappingFileId(context: Context): String? {
            var buildIdResourceId: Int =
                getResourceIdentifier(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
            if (buildIdResourceId == 0) {
                buildIdResourceId =
                    getResourceIdentifier(context, "com.crashlytics.android.build_id", "string")
            }
            if (buildIdResourceId != 0) {
                return context.resources.getString(buildIdResourceId)
            }
            return null
        }

        // Resolves a resource id by name in the package that owns the app icon. An icon id of 0,
        // an icon from the "android" framework package, or a failed package lookup all fall back
        // to context.packageName. The result is 0 when no such resource exists.
        @JvmStatic
        fun getResourceIdentifier(
            context: Context,
            resName: String,
            resType: String
        ): Int {
            val resources = context.resources
            var packageName: String? = null
            val iconId: Int = context.applicationContext.applicationInfo.icon
            if (iconId > 0) {
                try {
                    packageName = context.resources.getResourcePackageName(iconId)
                    if ("android" == packageName) {
                        packageName = context.packageName
                    }
                } catch (e: Resources.NotFoundException) {
                    // Swallow and fall through
                }
            }
            if (packageName == null) {
                packageName = context.packageName
            }
            return resources.getIdentifier(resName, resType, packageName)
        }

        // Formats each byte as two lowercase hex digits. The byte is masked with 0xFF to drop sign
        // extension, then the high nibble picks the first digit and the low nibble the second.
        // Bytes (0x0A, -1) give "0aff", and an empty array gives "".
        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val hexChars = CharArray(bytes.size * 2)
            for (j in bytes.indices) {
                val byteOfInt: Int = bytes[j].toInt() and 0xFF
                hexChars[j * 2] = HEX_DIGITS[byteOfInt ushr 4]
                hexChars[j * 2 + 1] = HEX_DIGITS[byteOfInt and 0x0f]
            }
            return String(hexChars)
        }

        // Treats the device as an emulator when the product name contains "sdk" or the hardware
        // name contains "goldfish" or "ranchu". These are case-sensitive substring checks.
        @JvmStatic
        fun isEmulator(): Boolean {
            return (Build.PRODUCT.contains("sdk")
                    || Build.HARDWARE.contains("goldfish")
                    || Build.HARDWARE.contains("ranchu"))
        }

        // Infers the soft keyboard from size: it counts as open when screenRect is shorter than
        // the physical display height minus the system status and navigation bar heights. With a
        // 2400 px display, a 63 px status bar and a 126 px navigation bar the threshold is 2211,
        // so a 1400 px rect reports open. orientation is only logged.
        @JvmStatic
        fun isKeyboardOpen(
            context: Context,
            screenRect: Rect,
            orientation: Int
        ): Boolean {
            val actualScreenSize = Point()
            val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display: Display = wm.defaultDisplay
            display.getRealSize(actualScreenSize)
            val statusBarHeight: Int
            // A missing dimen resource gives id 0, and that bar then counts as 0 px, which raises
            // the threshold.
            val statusBarResId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            statusBarHeight = if (statusBarResId > 0) {
                context.resources.getDimensionPixelSize(statusBarResId)
            } else {
                0
            }
            val navigationBarHeight: Int
            val navigationBarResId: Int = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            navigationBarHeight = if (navigationBarResId > 0) {
                context.resources.getDimensionPixelSize(navigationBarResId)
            } else {
                0
            }
            val isOpen = screenRect.height() < (actualScreenSize.y - statusBarHeight - navigationBarHeight)
            Logs.logMessage(
                "Keyboard open: " + isOpen
                        + ", orientation: " + orientation
                        + ", screenRect.height: " + screenRect.height()
                        + ", actualScreenSize: " + actualScreenSize
                        + ", statusBarHeight: " + statusBarHeight
                        + ", navigationBarHeight: " + navigationBarHeight
            )
            return isOpen
        }

        // && binds tighter than ||, so this is true when the build tags contain test-keys on a
        // non-emulator, or when Superuser.apk exists on any device, or when su exists in
        // /system/xbin on a non-emulator.
        @JvmStatic
        fun isRooted(): Boolean {
            val buildTags = Build.TAGS
            return (!isEmulator() && buildTags != null && buildTags.contains("test-keys")
                    || File("/system/app/Superuser.apk").exists()
                    || File("/system/xbin/su").exists() && !isEmulator())
        }

        // Returns the quota settings stored under the fixed key prefix followed by quotaFor. With
        // nothing stored it builds a default: for "wifi", data_quota_track_by 2 and data_quota
        // 10_000_000_000; for any other value, 0 and 1_000_000_000. A stored string that is not a
        // JSON object makes the constructor throw JSONException.
        @JvmStatic
        fun getDataQuota(context: Context, quotaFor: String): JSONObject {
            val preferences =
                context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)

            val stringPreference =
                preferences.getString("b022874237edf20d61007414833edcb9$quotaFor", null)
            return if (stringPreference != null) {
                JSONObject(stringPreference)
            } else JSONObject().apply {
                put("data_quota_track_by", if (quotaFor == "wifi") 2 else 0)
                put("data_quota", if (quotaFor == "wifi") 10_000_000_000L else 1_000_000_000L)
            }
        }

        // Every gesture getter here follows one pattern: it parses the JSONArray saved under its
        // own fixed key in the private "PREFERENCES" file. With nothing stored, it builds a
        // three-element default of "SystemAction.Type.Action", a localized label and a fixed
        // token. Each call builds a new array, so changing the result leaves the stored value
        // alone, and a stored string that is not a JSON array throws JSONException.
        @JvmStatic
        fun getDoubleTapAction(context: Context): JSONArray {
            val preferences =
                context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)

            val stringPreference =
                preferences.getString("10dbc4b914b5435021a28eb781a51fc9", null)
            return if (stringPreference != null) {
                JSONArray(stringPreference)
            } else JSONArray()
                .put("SystemAction.Type.Action")
                .put(context.getString(R.string.ig_action_toggle_split_screen))
                .put("3d444bbf661d25ae95607bd54114b5f5")
        }

        // Same pattern as getDoubleTapAction; the default label comes from
        // ig_action_usage_details_activity.
        @JvmStatic
        fun getDownSwipeAction(context: Context): JSONArray {
            val preferences =
                context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)

            val stringPreference =
                preferences.getString("b57ca62553c9b7df44ca60aa7227ba22", null)
            return if (stringPreference != null) {
                JSONArray(stringPreference)
            } else JSONArray()
                .put("SystemAction.Type.Action")
                .put(context.getString(R.string.ig_action_usage_details_activity))
                .put("82ac539475be7c21029478677282ee5e")
        }

        // Same pattern as getDoubleTapAction; the default label comes from ig_action_back.
        @JvmStatic
        fun getLeftSwipeAction(context: Context): JSONArray {
            val preferences =
                context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)

            val stringPreference =
                preferences.getString("a9f4cddf9a6b1d24504c0fed3b1c9778", null)
            return if (stringPreference != null) {
                JSONArray(stringPreference)
            } else JSONArray()
                .put("SystemAction.Type.Action")
                .put(context.getString(R.string.ig_action_back))
                .put("13efb24a02521c6f0c299e729e32fc3e")
        }

        // Same pattern as getDoubleTapAction; the default label comes from
        // ig_action_popup_controls_activity.
        @JvmStatic
        fun getLongPressAction(context: Context): JSONArray {
            val preferences =
                context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)

            val stringPreference =
                preferences.getString("40feb0f6b4b0b3da893c1b2fcb15c41f", null)
            return if (stringPreference != null) {
                JSONArray(stringPreference)
            } else JSONArray()
                .put("SystemAction.Type.Action")
                .put(context.getString(R.string.ig_action_popup_controls_activity))
                .put("63f2f1ef832213c82149ebd1b4634a7b")
        }

        // Same pattern as getDoubleTapAction; the default label comes from ig_action_recents.
        @JvmStatic
        fun getRightSwipeAction(context: Context): JSONArray {
            val preferences =
                context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)

            val stringPreference =
                preferences.getString("08d688d0b8ff6f844c168dd66366fa6a", null)
            return if (stringPreference != null) {
                JSONArray(stringPreference)
            } else JSONArray()
                .put("SystemAction.Type.Action")
                .put(context.getString(R.string.ig_action_recents))
                .put("25ad3df0b67075af32fd2843689c7cec")
        }

        // Same pattern as getDoubleTapAction; the default label comes from ig_action_home.
        @JvmStatic
        fun getSingleTapAction(context: Context): JSONArray {
            val preferences =
                context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)

            val stringPreference =
                preferences.getString("9251c5d1015401739f5817abb250aa0b", null)
            return if (stringPreference != null) {
                JSONArray(stringPreference)
            } else JSONArray()
                .put("SystemAction.Type.Action")
                .put(context.getString(R.string.ig_action_home))
                .put("949a9c7fbcfb90e7b78e04af9bbcd3c5")
        }

        // Same pattern as getDoubleTapAction; the default label comes from ig_action_lock_screen.
        @JvmStatic
        fun getUpSwipeAction(context: Context): JSONArray {
            val preferences =
                context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)

            val stringPreference =
                preferences.getString("80ed80d2b2700825a9b6aaf6dcf5eb51", null)
            return if (stringPreference != null) {
                JSONArray(stringPreference)
            } else JSONArray()
                .put("SystemAction.Type.Action")
                .put(context.getString(R.string.ig_action_lock_screen))
                .put("daa3a4750872420ec9134371c5ad095e")
        }

        // Walks from destination up through its parent graphs and reports whether any of them has
        // destId. Landing on a destination inside a nested graph therefore still matches that
        // graph's id.
        @JvmStatic
        fun hasDestination(destination: NavDestination, destId: Int): Boolean {
            for (destinationOnBackStack in generateSequence(
                destination,
                NavDestination::parent
            )
            ) {
                if (destinationOnBackStack.id == destId) {
                    return true
                }
            }
            return false
        }

        // Navigates to the destination whose id equals the menu item id and reports whether the
        // controller ended up there. A current destination with a parent graph is required,
        // because both are dereferenced with !!.
        @JvmStatic
        fun navigateToMenuItem(item: MenuItem, controller: NavController): Boolean {
            val currentDestination = controller.currentDestination!!
            var currentNode = currentDestination.parent!!
            var enterAnim: Int
            var exitAnim: Int
            var popEnterAnim: Int
            var popExitAnim: Int
            // Transitions come from R.anim when the node found for the item id is an activity destination, and
            // otherwise from R.animator.
            if (currentNode.findNode(item.itemId) is ActivityNavigator.Destination)
            {
                enterAnim = R.anim.nav_default_enter_anim
                exitAnim = R.anim.nav_default_exit_anim
                popEnterAnim = R.anim.nav_default_pop_enter_anim
                popExitAnim = R.anim.nav_default_pop_exit_anim
            } else
            {
                enterAnim = R.animator.nav_default_enter_anim
                exitAnim = R.animator.nav_default_exit_anim
                popEnterAnim = R.animator.nav_default_pop_enter_anim
                popExitAnim = R.animator.nav_default_pop_exit_anim
            }
            var popUpTo = -1
            var inclusive = false
            // Items whose order lacks the CATEGORY_SECONDARY bit pop the back stack up to the
            // graph's start destination, saving its state. Secondary items keep the stack as it is.
            if ((item.order and Menu.CATEGORY_SECONDARY) == 0)
            {
                popUpTo = controller.graph.findStartDestination().id
                inclusive = true
            }
            // launchSingleTop avoids stacking a second copy of the destination already on top, and
            // restoreState brings back state saved when it was popped earlier. The third
            // setPopUpTo argument is the save-state flag, so the local named inclusive decides
            // whether state is saved; the pop itself is never inclusive, which keeps the start
            // destination on the stack.
            val navOptions = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true).setPopUpTo(popUpTo, false, inclusive).setEnterAnim(enterAnim).setExitAnim(exitAnim).setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim).build()
            var handled: Boolean
            try {
                controller.navigate(item.itemId, null, navOptions)
                // Only return true if the destination we've navigated to matches the MenuItem
                handled = controller.currentDestination?.let {
                    hasDestination(it, item.itemId)
                } ?: false
            } catch (e: IllegalArgumentException) {
                // Ignore if the nav graph does not have the destination for the MenuItem
                handled = false
                Logs.logMessage("Ignoring menu item " + item.itemId + " not found from the current destination")
                controller.currentDestination.toString()
            }
            return handled
        }

        // The \A pattern matches only at the start of input, so the first token is the whole
        // stream decoded with the platform default charset, and an empty stream yields "". The
        // caller keeps ownership of the stream and closes it.
        @JvmStatic
        fun readStreamToString(`is`: FileInputStream): String {
            val s: Scanner = Scanner(`is`).useDelimiter("\\A")
            return if (s.hasNext()) s.next() else ""
        }

        // Converts a JSONObject into a Bundle key by key, recursing for nested objects and for
        // arrays of objects. Null input gives null. Values it cannot map are reported through
        // zzcbn.zzj and left out, so the Bundle can hold fewer keys than the JSON.
        @JvmStatic
        fun jsonToBundle(json: JSONObject?): Bundle? {
            if (json == null) {
                return null
            }
            val keys: Iterator<*> = json.keys()
            val bundle: Bundle = Bundle()
            while (keys.hasNext()) {
                val key: String = keys.next() as String
                // opt returns JSONObject.NULL rather than null for a JSON null, so such keys go to
                // the unsupported branch at the end instead of this skip.
                val `val` = (json as JSONObject?)!!.opt(key)
                if (`val` == null) {
                    continue
                }
                if (`val` is Boolean) {
                    bundle.putBoolean(key, `val` as Boolean)
                } else if (`val` is Double) {
                    bundle.putDouble(key, (`val` as Double?)!!)
                } else if (`val` is Int) {
                    bundle.putInt(key, (`val` as Int?)!!)
                } else if (`val` is Long) {
                    bundle.putLong(key, (`val` as Long?)!!)
                } else if (`val` is String) {
                    bundle.putString(key, `val` as String?)
                } else if (`val` is JSONArray) {
                    val jsonArray = `val` as JSONArray
                    // An empty array adds nothing under this key.
                    if (jsonArray.length() == 0) {
                        continue
                    }
                    val length = jsonArray.length()
                    var first: Any? = null
                    var i = 0
                    // The first non-null element decides the type of the whole array; later
                    // elements of another type are coerced by the opt call or replaced by its
                    // default.
                    while (first == null && i < length) {
                        first = if (!jsonArray.isNull(i)) jsonArray.opt(i) else null
                        ++i
                    }
                    // An array of only nulls, such as [null, null], is reported and skipped.
                    if (first == null) {
                        zzcbn.zzj("Expected JSONArray with at least 1 non-null element for key:$key")
                    } else if (first is JSONObject) {
                        val bundleArray =
                            arrayOfNulls<Bundle>(length)
                        var i = 0
                        while (i < length) {
                            // Null slots stay null in the Bundle array, and a non-object element
                            // also becomes null, because optJSONObject returns null for it.
                            bundleArray[i] = if (!jsonArray.isNull(i)) jsonToBundle(
                                jsonArray.optJSONObject(
                                    i
                                )
                            ) else null
                            ++i
                        }
                        bundle.putParcelableArray(key, bundleArray as Array<Parcelable?>)
                    } else if (first is Number) {
                        val doubleArray = DoubleArray(jsonArray.length())
                        var j = 0
                        while (j < length) {
                            // optDouble yields NaN for null or non-numeric elements and parses
                            // numeric strings, so [null, 5, "7"] becomes [NaN, 5.0, 7.0].
                            doubleArray[j] = jsonArray.optDouble(j)
                            ++j
                        }
                        bundle.putDoubleArray(key, doubleArray)
                    } else if (first is CharSequence) {
                        val stringArray =
                            arrayOfNulls<String>(length)
                        var j = 0
                        while (j < length) {
                            // optString turns non-string elements into their text, so ["a", 2]
                            // becomes ["a", "2"], while null elements stay null.
                            stringArray[j] = if (!jsonArray.isNull(j)) jsonArray.optString(j) else null
                            ++j
                        }
                        bundle.putStringArray(key, stringArray)
                    } else if (first is Boolean) {
                        val booleanArray = BooleanArray(length)
                        var j = 0
                        while (j < length) {
                            // optBoolean gives false for null or unreadable elements, so [true,
                            // null] becomes [true, false].
                            booleanArray[j] = jsonArray.optBoolean(j)
                            ++j
                        }
                        bundle.putBooleanArray(key, booleanArray)
                    } else {
                        val errorStr =
                            "JSONArray with unsupported type " + first.javaClass.canonicalName + " for key:" + key
                        zzcbn.zzj(errorStr)
                    }
                } else if (`val` is JSONObject) {
                    // A nested object becomes a nested Bundle by recursion, so the depth is
                    // bounded only by the call stack.
                    bundle.putBundle(key, jsonToBundle(`val` as JSONObject?))
                } else {
                    val errorStr = "Unsupported type for key:$key"
                    zzcbn.zzj(errorStr)
                }
            }
            return bundle
        }

        // Appends every element of jsonArray as a string to list and returns that same list, or a
        // new list when list is null. A null jsonArray returns the list as passed. Because the
        // passed list is changed in place, callers that reuse it collect entries across calls.
        @JvmStatic
        fun jsonArrayToList(
            jsonArray: JSONArray?,
            list: ArrayList<String>?
        ): List<String> {
            var result = list
            if (result == null) result = ArrayList()
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    result!!.add(jsonArray.getString(i))
                }
            }
            return result!!
        }
    }
}
