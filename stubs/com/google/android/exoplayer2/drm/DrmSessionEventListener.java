package com.google.android.exoplayer2.drm;

/**
 * Stand-in for ExoPlayer's DrmSessionEventListener (off the class path): the event-dispatcher body that
 * androidx.room.e names; no job runs it.
 */
public interface DrmSessionEventListener {
    final class EventDispatcher {
        public static void e(EventDispatcher dispatcher, DrmSessionEventListener listener, Exception error) {
        }
    }
}
