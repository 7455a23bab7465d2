package k2

/** The host of the browser's tabs. */
interface TabListener
