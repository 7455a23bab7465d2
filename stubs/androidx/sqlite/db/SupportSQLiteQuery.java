package androidx.sqlite.db;

/**
 * Stand-in for androidx.sqlite's query type, which is off the class path (no SQLite runs here):
 * the app's QueryCursorFactory only casts to it.
 */
public interface SupportSQLiteQuery {
}
