package cache

/** A string cache that the ad code keeps its values in. */
interface AdCache {
    operator fun get(key: String): String?

    operator fun set(key: String, value: String?)
}
