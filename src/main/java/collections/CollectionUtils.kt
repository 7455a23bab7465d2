package collections

object CollectionUtils {
    @JvmStatic
    fun <T> toList(items: Iterable<T>) = items.toList()
}
