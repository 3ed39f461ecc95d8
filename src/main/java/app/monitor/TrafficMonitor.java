package app.monitor;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class TrafficMonitor {
	public static TrafficMonitor _DCM;

	public boolean running;
	/**
	 * TrafficStats totals count bytes since device boot. They are captured once, when the monitor
	 * is created.
	 */
	public long rxBaseline = TrafficStats.getTotalRxBytes();
	public long txBaseline = TrafficStats.getTotalTxBytes();
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public final ArrayList dataQuotas = new ArrayList();
	public final androidx.activity.k_2 updateTask = new androidx.activity.k_2(this, 28);
}
