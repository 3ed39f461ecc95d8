package monitor;

/** A screen that MemoryMonitor (RAM, storage) and MemoryHub (uptime) refresh: the pull-down panel. */
public interface MemoryListener {
}
