// Stand-ins for ads-adservices' MeasurementManager (d_2) and DeletionRequest (a_2), privacy-sandbox
// ads measurement (an outside service): registrations are dropped and the API reports itself
// disabled (status 0).
package o1

import android.net.Uri
import android.view.InputEvent

class d_2 {
    suspend fun submitInputEvent(uri: Uri, inputEvent: InputEvent?) {}

    suspend fun submitUri(uri: Uri) {}

    suspend fun fetch(): Any? = 0
}

class a_2
