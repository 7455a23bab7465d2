package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer's MediaSourceEventListener (off the class path): the event-dispatcher
 * body that androidx.room.CallbackRunnable names; nothing runs it.
 */
public interface MediaSourceEventListener {
    final class EventDispatcher {
        public static void d(EventDispatcher dispatcher, MediaSourceEventListener listener, MediaLoadData data) {
        }
    }
}
