package tasks

import android.speech.tts.TextToSpeech
import com.nordalin.android.systemmoncon.SystemMonitorService

/**
 * Speaks the battery level; posted by the service a moment after the charger is unplugged.
 */
class BatteryLevelTask(val percent: Int, val index: Int, val service: SystemMonitorService) : Runnable {
    override fun run() {
        service.getSpeech().speak("Battery $percent percent.", TextToSpeech.QUEUE_FLUSH, null, "com.nordalin.android.systemmoncon:SystemMonitorService")
    }
}
