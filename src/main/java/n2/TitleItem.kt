package n2

/** A full-width heading row. */
class TitleItem(val title: String) : ListItem(0)
