package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's Format (ExoPlayer is off the class path; androidx.room.CallbackRunnable
 * only names it).
 */
public final class Format {
}
