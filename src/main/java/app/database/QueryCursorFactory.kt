/*
 * Builds SQLite cursors whose arguments come from a SupportSQLiteQuery. Each call wraps the
 * driver's SQLiteQuery, lets the support query bind its arguments into that wrapper, and returns a
 * plain SQLiteCursor over the same query.
 */
package app.database

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import program.QueryWrapper

class QueryCursorFactory(val queryListener: SupportSQLiteQuery) : (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> SQLiteCursor {

    override operator fun invoke(
        sqLiteDatabase: SQLiteDatabase?,
        sqLiteCursorDriver: SQLiteCursorDriver?,
        editTable: String?,
        sqLiteQuery: SQLiteQuery?
    ): SQLiteCursor {
        // sqLiteQuery must be non-null, and a null throws NullPointerException before any binding.
        val queryWrapper = QueryWrapper(sqLiteQuery!!)
        queryListener.bindTo(queryWrapper)
        return SQLiteCursor(sqLiteCursorDriver, editTable, sqLiteQuery)
    }
}
