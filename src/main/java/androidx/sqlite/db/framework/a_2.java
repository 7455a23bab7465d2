package androidx.sqlite.db.framework;

import kotlin.jvm.functions.Function4;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Cursor factory that hands off to FrameworkSQLiteDatabase; a chooses which helper builds the
 * cursor.
 */
public final class a_2 implements SQLiteDatabase.CursorFactory {
    // a selects how the cursor is built from b
    public final int a;

    public final Object b;

    public a_2(Object source, int kind) {
        this.a = kind;
        this.b = source;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        int kind = this.a;
        Object source = this.b;
        switch (kind) {
            // Kind 0 expects b to be a SupportSQLiteQuery. Any other kind expects a
            // Function4.
            case 0:
                return FrameworkSQLiteDatabase.a((SupportSQLiteQuery) source, database, driver, editTable, query);
            default:
                return FrameworkSQLiteDatabase.b((Function4) source, database, driver, editTable, query);
        }
    }
}
