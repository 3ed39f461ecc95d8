package app.clipboard

import android.content.ClipboardManager
import android.content.Context
import org.json.JSONArray

/**
 * Keeps the text the user copies: each new primary clip is appended to the clips list (prefs
 * "CLIPS"), so the newest is last and the clipboard window shows it first. The monitor service
 * starts it by creating it and stops it by removing it from [clipboardManager].
 */
class ClipboardWatcher(private val context: Context) : ClipboardManager.OnPrimaryClipChangedListener {
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    init {
        clipboardManager.addPrimaryClipChangedListener(this)
    }

    override fun onPrimaryClipChanged() {
        val clip = clipboardManager.primaryClip
        if (clip == null || clip.itemCount == 0) return
        val text = clip.getItemAt(0).coerceToText(context).toString()
        val prefs = context.getSharedPreferences("CLIPS", Context.MODE_PRIVATE)
        val clips = prefs.getString("5f9a4086da8647dbb33c94f193ce0009", null)?.let { JSONArray(it) } ?: JSONArray()
        // Copying the newest clip again (e.g. from the window) adds nothing.
        if (text.isEmpty() || clips.optString(clips.length() - 1, null) == text) return
        clips.put(text)
        prefs.edit().putString("5f9a4086da8647dbb33c94f193ce0009", clips.toString()).apply()
    }

    companion object {
        @JvmField
        var instance: ClipboardWatcher? = null
    }
}
