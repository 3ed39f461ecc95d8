/*
 * Receives traffic rate samples, either alone or paired with a boolean state.
 */
package app.monitor;

public interface TrafficListener {
	public void onRateSampleWithState(float rate, boolean state);
	public void onRateSample(float rate);
}
