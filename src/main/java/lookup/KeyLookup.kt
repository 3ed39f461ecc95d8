package lookup

/**
 * The process-wide key→object store. Screens, dialogs and services hand objects to each other
 * under hashed keys: what one of them puts under a key, any other reads under the same key.
 */
object KeyLookup {
    private val values = HashMap<String, Any?>()

    @JvmStatic
    fun store(): MutableMap<String, Any?> = values

    @JvmStatic
    fun getStore(): MutableMap<String, Any?> = values

    @JvmStatic
    fun put(value: Any?, key: String) {
        values[key] = value
    }

    @JvmStatic
    fun register(value: Any?, key: String) = put(value, key)

    @JvmStatic
    fun get(key: String): Any? = values[key]

    @JvmStatic
    fun lookup(key: String): Any? = values[key]

    @JvmStatic
    fun find(key: String): Any? = values[key]

    /** The stored value, or [default] when nothing is stored under [key]. */
    @JvmStatic
    fun find(default: Any?, key: String): Any? = values[key] ?: default

    @JvmStatic
    fun getOrDefault(default: Any?, key: String): Any? = values[key] ?: default
}
