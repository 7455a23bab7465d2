package functions

/** A no-argument action; Java calls it as invoke(). */
interface Function0Alias {
    operator fun invoke(): Any
}
