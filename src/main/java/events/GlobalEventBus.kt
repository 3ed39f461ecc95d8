package events

/** The listeners that app-wide events go to (the clipboard window and the overlays join while they run). */
object GlobalEventBus {
    @JvmField
    val listeners: MutableList<GlobalEventListener> = ArrayList()
}
