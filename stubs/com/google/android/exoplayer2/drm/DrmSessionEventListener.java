package com.google.android.exoplayer2.drm;

/**
 * Stand-in for ExoPlayer's DrmSessionEventListener (off the class path): the event-dispatcher
 * bodies that androidx.room.CallbackRunnable and androidx.profileinstaller.ValueCallbackRunnable
 * name; nothing runs them.
 */
public interface DrmSessionEventListener {
    final class EventDispatcher {
        public static void e(EventDispatcher dispatcher, DrmSessionEventListener listener, Exception error) {
        }

        public static void f(EventDispatcher dispatcher, DrmSessionEventListener listener, int state) {
        }
    }
}
