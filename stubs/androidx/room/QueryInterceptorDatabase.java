package androidx.room;

import java.util.List;

/**
 * Stand-in for Room's query-interceptor database, which is off the class path (no SQLite runs
 * here): only the merged runnable androidx.room.CallbackRunnable names these two bodies, and nothing
 * runs them.
 */
public final class QueryInterceptorDatabase {
    public static void d(QueryInterceptorDatabase database, String sql, Object[] args) {
    }

    public static void f(QueryInterceptorDatabase database, String sql, List args) {
    }
}
