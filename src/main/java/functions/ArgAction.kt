package functions

/** A one-argument action; Java calls it as invoke(arg). */
interface ArgAction : (Any?) -> Any
