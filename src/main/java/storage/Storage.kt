package storage

/** The lock of a cache whose entries are written through editors. */
class LockHolder

/** An entry editor that is let go when its write fails. */
class ResourceCloser(private val onRelease: () -> Unit) {
    fun release() = onRelease()
}
