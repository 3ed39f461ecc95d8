/*
 * Suspends while the owner's repository takes the given URI.
 */
package app.flow

import android.net.Uri

internal suspend fun handleUri(
    owner: FlowOwner,
    uri: Uri
) {
    owner.repository.submitUri(uri)
}
