/*
 * Forwards the URI and optional input event to the owner's repository.
 */
package app.flow

import android.net.Uri
import android.view.InputEvent

internal suspend fun handleInputEvent(
    owner: FlowOwner,
    uri: Uri,
    inputEvent: InputEvent?
) {
    owner.repository.submitInputEvent(uri, inputEvent)
}
