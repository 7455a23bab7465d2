package androidx.sqlite.db.framework;

import kotlin.jvm.functions.Function4;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Cursor factory that hands off to FrameworkSQLiteDatabase; kind chooses which helper builds the
 * cursor.
 */
public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
    // kind selects how the cursor is built from source
    public final int kind;

    public final Object source;

    public QueryCursorFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        switch (kind) {
            // Kind 0 expects source to be a SupportSQLiteQuery. Any other kind expects a
            // Function4.
            case 0:
                return FrameworkSQLiteDatabase.a((SupportSQLiteQuery) source, database, driver, editTable, query);
            default:
                return FrameworkSQLiteDatabase.b((Function4) source, database, driver, editTable, query);
        }
    }
}
