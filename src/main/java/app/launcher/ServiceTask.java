/*
 * Carries out one step of the monitor service's work, chosen by index. 0 starts features, 1
 * resumes the service, and 2 releases overlays and stops the wallpaper changer. 3 runs the
 * charging alarm then resumes, 4 starts the alarm sound, and any other index stops it. Steps chain
 * through the service's mainHandler: 0 posts step 3 after 500 ms, and 4 posts the stop step after
 * a stored number of minutes. Step 4 and the stop step share the service's mediaPlayer and
 * toneGenerator fields, which the stop step releases and clears.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Handler;

import app.clipboard.ClipboardWatcher;
import app.common.ui.SharedUtils;
import app.monitor.UsageTracker2;
import app.monitor.overlay.OverlayManager;
import app.util.AccessibilityUtils;

import com.nordalin.android.app.IGApplication;
import com.nordalin.android.systemmoncon.SystemMonitorService;

import runtime.RuntimeUtils;

public final class ServiceTask implements Runnable {
    public final int index;

    public final SystemMonitorService service;

    public ServiceTask(SystemMonitorService systemMonitorService, int i) {
        this.index = i;
        this.service = systemMonitorService;
    }

	@Override
    public final void run() {
        int i = this.index;
        Uri uri = null;
        SystemMonitorService systemMonitorService = this.service;
        switch (i) {
            case 0:
                i = SystemMonitorService.defaultState;
                SharedUtils.LOGGER.logMessage("Starting... Application features.");
                AccessibilityUtils.addScreenOnOffListener(systemMonitorService, systemMonitorService);
                IGApplication applicationInstance = IGApplication.instance;
                IGApplication application = AccessibilityUtils.getApplicationInstance();
                // The tracker is created only when none exists and is reused otherwise. Either way
                // it is re-armed with tracking on and a fresh start time.
                if (UsageTracker2.instance == null) {
                    synchronized (UsageTracker2.class) {
                        UsageTracker2.instance = new UsageTracker2(application);
                    }
                }
                UsageTracker2 usageTracker = UsageTracker2.instance;
                usageTracker.tracking = true;
                usageTracker.startTime = System.currentTimeMillis();
                // The overlay manager is kept on the service, so repeated startup steps reuse it.
                if (systemMonitorService.monitor == null) {
                    systemMonitorService.monitor = new OverlayManager(systemMonitorService);
                }
                // Step 3 runs half a second after startup, on the service's main handler.
                systemMonitorService.mainHandler.postDelayed(new ServiceTask(systemMonitorService, 3), 500L);
                Context applicationContext5 = systemMonitorService.getApplicationContext();
                // The clipboard watcher is a single process-wide instance built on the application
                // context, not tied to this service object.
                if (ClipboardWatcher.instance == null) {
                    synchronized (ClipboardWatcher.class) {
                        ClipboardWatcher.instance = new ClipboardWatcher(applicationContext5);
                    }
                }
                return;
            case 1:
                i = SystemMonitorService.defaultState;
                systemMonitorService.resumeRunningService();
                return;
            case 2:
                i = SystemMonitorService.defaultState;
                Context applicationContext2 = systemMonitorService.getApplicationContext();
                // Overlays are released only while the system isn't locked; the wallpaper changer
                // is stopped either way.
                if (!AccessibilityUtils.isSystemLocked(applicationContext2)) {
                    systemMonitorService.releaseOverlays();
                }
                Context applicationContext3 = systemMonitorService.getApplicationContext();
				AccessibilityUtils.stopWallpaperChanger(applicationContext3);
                return;
            case 3:
                i = SystemMonitorService.defaultState;
                systemMonitorService.onChargingAlarm();
                systemMonitorService.resumeRunningService();
                return;
            case 4:
                i = SystemMonitorService.defaultState;
                // While a player or tone exists this step does nothing, so repeated starts don't
                // stack sounds or schedule extra stop steps.
                if (systemMonitorService.mediaPlayer == null && systemMonitorService.toneGenerator == null) {
                    try {
						SharedPreferences prefs = systemMonitorService.getSharedPreferences(
								"PREFERENCES", Context.MODE_PRIVATE);
						String uriString = prefs.getString("2b1c5ccc9070499ef3201175bef7acfa", null);
                        if (uriString != null) uri = Uri.parse(uriString);
                        int streamType = RuntimeUtils.getAudioStreamType(systemMonitorService);
                        systemMonitorService.mediaPlayer = SharedUtils.createLoopingPlayer(systemMonitorService, uri, streamType);
                        // Fall back to a tone when no player could be created
                        if (systemMonitorService.mediaPlayer == null) {
                            int audioStreamType = RuntimeUtils.getAudioStreamType(systemMonitorService);
                            if (audioStreamType == 4) {
                                streamType = 4;
                            } else if (audioStreamType != 10) {
                                streamType = 3;
                            } else {
                                streamType = 5;
                            }
                            systemMonitorService.toneGenerator = new ToneGenerator(streamType, 90);
                            ToneGenerator toneGenerator = systemMonitorService.toneGenerator;
                            if (toneGenerator != null) {
                                toneGenerator.startTone(16);
                            }
                        }
                        Handler handler = systemMonitorService.mainHandler;

                        ServiceTask serviceTask = new ServiceTask(systemMonitorService, 5);
						SharedPreferences prefs2 = systemMonitorService.getSharedPreferences(
								"PREFERENCES", Context.MODE_PRIVATE);
                        // The stop step is posted after the stored minutes times 60,000 ms; with
                        // the default of 5 that is 300,000 ms. The L makes the final
                        // multiplication long.
                        handler.postDelayed(
								serviceTask, prefs2.getInt("ec9b272315d86bdbf3e2c2fce2533ada", 5) * 60 * 1000L);
                    } catch (Exception e) {
                        SharedUtils.LOGGER.reportError(e);
                    }
                }
                return;
            default:
                i = SystemMonitorService.defaultState;
                // The tone and the player are both stopped, released and cleared. Nulling them
                // lets the guard in step 4 pass next time.
                ToneGenerator toneGenerator2 = systemMonitorService.toneGenerator;
                if (toneGenerator2 != null) {
                    toneGenerator2.stopTone();
                    toneGenerator2.release();
                }
                systemMonitorService.toneGenerator = null;
                MediaPlayer mediaPlayer = systemMonitorService.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
                systemMonitorService.mediaPlayer = null;
                return;
        }
    }
}
