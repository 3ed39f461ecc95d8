package text

/** Labels shown for a SIM in the quota menu and the data-usage summary. */
object StringUtil {
    /** The SIM's display name with its first letter in title case ("vodafone" -> "Vodafone"). */
    @JvmStatic
    fun toMenuLabel(name: String): String = name.replaceFirstChar { it.titlecase() }
}
