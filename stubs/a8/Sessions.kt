// Stand-ins for firebase-sessions' ApplicationInfo with SessionEvents.getApplicationInfo (e0_2.a) and
// SessionDataStoreConfigs.SETTINGS_CONFIG_NAME (t_2.b), an outside service.
package a8

import core.AppInstance

class e0_2 {
    companion object {
        fun a(app: AppInstance) = e0_2()
    }
}

object t_2 {
    const val b = "firebase_session_settings"
}
