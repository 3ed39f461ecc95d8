/*
 * Logs a message when text-to-speech setup reports status -1 and ignores every other status.
 */
package app.launcher;

import android.speech.tts.TextToSpeech;

import app.log.Logs;
import app.common.ui.SharedUtils;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public TtsInitListener() {
    }

    @Override
    public final void onInit(int status) {
        if (status == -1) {
            SharedUtils.LOGGER.logMessage("Error in TextToSpeech!");
        }
    }

}
