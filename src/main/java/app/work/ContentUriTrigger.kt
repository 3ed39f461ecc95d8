/*
 * Pairs a content Uri with a flag as a value object; equality and hashing use both fields, so two
 * triggers match only when uri and b are both equal.
 */
package app.work

import android.net.Uri

class ContentUriTrigger(val b: Boolean, val uri: Uri) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContentUriTrigger

        if (uri != other.uri) return false
        if (b != other.b) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + b.hashCode()
        return result
    }
}
