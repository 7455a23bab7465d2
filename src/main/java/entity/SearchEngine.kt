package entity

import android.util.Patterns
import java.net.URLEncoder
import store.KeyValueStore

/** A search engine; [url] holds %s where the query goes. */
data class SearchEngine(val id: Int, val name: String, val url: String)

/** The search engines; the current one's id is kept under "searchEngine", 4 (百度) by default. */
object SearchEngines {
    val all = listOf(
        SearchEngine(1, "必应", "https://cn.bing.com/search?q=%s"),
        SearchEngine(2, "搜狗", "https://www.sogou.com/web?query=%s"),
        SearchEngine(3, "360", "https://www.so.com/s?q=%s"),
        SearchEngine(4, "百度", "https://www.baidu.com/s?wd=%s"),
    )

    fun current(): SearchEngine {
        val id = KeyValueStore.get(4, "searchEngine") as Int
        return all.firstOrNull { it.id == id } ?: all.last()
    }

    fun searchUrl(query: String) = current().url.format(URLEncoder.encode(query, "UTF-8"))

    /** A web URL is loaded as it is, with https:// when it has no scheme; other text is searched. */
    fun urlFor(query: String) = when {
        !Patterns.WEB_URL.matcher(query).matches() -> searchUrl(query)
        Regex("^[A-Za-z][A-Za-z0-9+.-]*://").containsMatchIn(query) -> query
        else -> "https://$query"
    }
}
