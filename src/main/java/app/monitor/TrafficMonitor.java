package app.monitor;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class TrafficMonitor {
	public static TrafficMonitor instance;

	public boolean isRunning;
	/**
	 * TrafficStats totals count bytes since device boot. They are captured when the monitor is
	 * created and moved on by each sample.
	 */
	public long rxBaseline = TrafficStats.getTotalRxBytes();
	public long txBaseline = TrafficStats.getTotalTxBytes();
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final ArrayList listeners = new ArrayList();
	public final TrafficSampleTask sampleRunnable = new TrafficSampleTask(this);
}
