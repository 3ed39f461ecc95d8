package app.text

/** Names shown as labels. */
object TextFormat {
    /** [name] with its first letter in upper case, e.g. a SIM's carrier name. */
    @JvmStatic
    fun formatName(name: String): String = name.replaceFirstChar { it.titlecase() }
}
