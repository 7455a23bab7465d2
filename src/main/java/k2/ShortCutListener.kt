package k2

/** The screen that shortcut entries act on. */
interface ShortCutListener
