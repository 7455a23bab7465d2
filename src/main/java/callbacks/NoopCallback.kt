package callbacks

/** Callbacks that do nothing, for a sheet or dialog closed without a choice. */
object NoopCallback {
    @JvmField
    val instance: () -> Unit = {}

    @JvmField
    val noImageCancel = instance

    @JvmField
    val uaCancel = instance
}
