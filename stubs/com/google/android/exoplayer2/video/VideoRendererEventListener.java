package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

/**
 * Stand-in for ExoPlayer's VideoRendererEventListener (off the class path): the event-dispatcher
 * body that androidx.room.CallbackRunnable names; nothing runs it.
 */
public interface VideoRendererEventListener {
    final class EventDispatcher {
        public static void i(EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) {
        }
    }
}
