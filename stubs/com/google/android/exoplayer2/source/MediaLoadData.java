package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer's MediaLoadData (ExoPlayer is off the class path;
 * androidx.room.CallbackRunnable only names it).
 */
public final class MediaLoadData {
}
