package p2

/** An entry of the file manager's home list. */
interface HomeItem
