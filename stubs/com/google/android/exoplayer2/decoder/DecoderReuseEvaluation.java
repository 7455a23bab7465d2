package com.google.android.exoplayer2.decoder;

/**
 * Stand-in for ExoPlayer's DecoderReuseEvaluation (ExoPlayer is off the class path;
 * androidx.room.CallbackRunnable only names it).
 */
public final class DecoderReuseEvaluation {
}
