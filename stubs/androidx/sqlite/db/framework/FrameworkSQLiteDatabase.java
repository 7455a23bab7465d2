package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.jvm.functions.Function4;

/**
 * Stand-in for sqlite-framework's database wrapper, which is off the class path (no SQLite runs
 * here): only the two cursor-factory bodies that QueryCursorFactory calls.
 */
public final class FrameworkSQLiteDatabase {
    private FrameworkSQLiteDatabase() {
    }

    public static Cursor a(SupportSQLiteQuery supportQuery, SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        return new SQLiteCursor(driver, editTable, query);
    }

    public static Cursor b(Function4 callback, SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        return (Cursor) callback.invoke(database, driver, editTable, query);
    }
}
