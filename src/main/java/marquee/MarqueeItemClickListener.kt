package marquee

/** A screen that opens a marquee's keyword. */
interface MarqueeItemClickListener
