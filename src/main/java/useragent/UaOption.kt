/*
 * Lists the selectable user agents by index id. value gives the string to set, label gives the
 * name, and options gives the whole list with the current id marked.
 */
package useragent

data class UaOption(val id: Int, val label: String, val selected: Boolean = false)

/** The user agents to choose from; 默认 keeps the web view's own. */
object UserAgents {
    private val all = listOf(
        "默认" to null,
        "电脑版" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0 Safari/537.36",
        "iPhone" to "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.0 Mobile/15E148 Safari/604.1",
        "安卓" to "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0 Mobile Safari/537.36",
    )

    fun value(id: Int) = all.getOrNull(id)?.second

    /**
     * An out-of-range id falls back to the first entry's label, while value returns null for it.
     */
    fun label(id: Int) = all.getOrElse(id) { all[0] }.first

    fun options(current: Int) = all.mapIndexed { id, (label) -> UaOption(id, label, id == current) }
}
