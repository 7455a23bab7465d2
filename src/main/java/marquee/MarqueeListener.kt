package marquee

/** A screen that runs marquees. */
interface MarqueeListener
