/*
 * Immutable value holding a usage window's start and end, a total gap, a count and an average,
 * with field-wise equality, hashing and a readable string form.
 */
package app.panel;

public final class Usage {
    public final long average;
    public final long count;
    public final long endTime;
    public final long startTime;
    public final long totalTimeGap;

    public Usage(long startTime, long endTime, long totalTimeGap, long count, long average) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalTimeGap = totalTimeGap;
        this.count = count;
        this.average = average;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Usage)) {
            return false;
        }
        Usage usage = (Usage) other;
        // Equal only when all five longs match; the type check rejects null and every other class.
        return this.startTime == usage.startTime && this.endTime == usage.endTime && this.totalTimeGap == usage.totalTimeGap && this.count == usage.count && this.average == usage.average;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order startTime, endTime, totalTimeGap, count, average,
        // multiplying the running value by 31 before each addition; int overflow wraps silently.
        return Long.hashCode(this.average) + ((Long.hashCode(this.count) + ((Long.hashCode(this.totalTimeGap) + ((Long.hashCode(this.endTime) + (Long.hashCode(this.startTime) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Usage(startTime=" + this.startTime + ", endTime=" + this.endTime + ", totalTimeGap=" + this.totalTimeGap + ", count=" + this.count + ", average=" + this.average + ")";
    }
}
