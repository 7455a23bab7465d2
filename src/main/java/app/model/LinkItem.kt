package app.model

/** A link offered on the shortcut page; [isAdded] once it is a home shortcut. */
class LinkItem(val id: Int, val name: String, val url: String) {
    var isAdded = false
}
