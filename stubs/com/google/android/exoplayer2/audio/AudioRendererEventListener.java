package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

/**
 * Stand-in for ExoPlayer's AudioRendererEventListener (off the class path): the event-dispatcher
 * body that androidx.room.CallbackRunnable names; nothing runs it.
 */
public interface AudioRendererEventListener {
    final class EventDispatcher {
        public static void e(EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) {
        }
    }
}
