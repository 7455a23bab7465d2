package n2

/** A row of a file list; [viewType] picks its layout and span. */
abstract class ListItem(val viewType: Int)
