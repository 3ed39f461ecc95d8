/*
 * Pairs the last screen-on and screen-off times in epoch milliseconds, compared by value.
 */
package app.monitor;

public final class ScreenTime {

    public long screenOffTime;
    public long screenOnTime;
    {
        // Both fields start at construction time, read by two separate clock calls, so they can
        // differ by a millisecond.
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        screenOnTime = currentTimeMillis;
        screenOffTime = currentTimeMillis2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenTime)) {
            return false;
        }
        ScreenTime timeRecord_1 = (ScreenTime) obj;
        return this.screenOnTime == timeRecord_1.screenOnTime && this.screenOffTime == timeRecord_1.screenOffTime;
    }

    @Override
    public final int hashCode() {
        // Computed as screenOnTime's hash times 31 plus screenOffTime's hash, over the same two
        // fields equals compares.
        return Long.hashCode(this.screenOffTime) + Long.hashCode(this.screenOnTime) * 31;
    }

    @Override
    public final String toString() {
        return "Time(screenOn=" + this.screenOnTime + ", screenOff=" + this.screenOffTime + ")";
    }
}
