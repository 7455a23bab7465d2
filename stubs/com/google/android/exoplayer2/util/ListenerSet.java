package com.google.android.exoplayer2.util;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for ExoPlayer's ListenerSet (off the class path): the event body that
 * androidx.profileinstaller.ValueCallbackRunnable names; nothing runs it.
 */
public final class ListenerSet<T> {
    public interface Event<T> {
        void invoke(T listener);
    }

    public static void a(CopyOnWriteArraySet listeners, int eventFlag, Event event) {
    }
}
