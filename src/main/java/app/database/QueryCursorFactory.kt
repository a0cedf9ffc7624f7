/*
 * Builds the SQLiteCursor for a query while letting a QueryInterceptor see it: the query is
 * wrapped in A_2 and handed to bindTo before the cursor is created from the driver, table and
 * query.
 */
package app.database

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.room.A_2
import app.sqlite.QueryInterceptor
import kotlin.jvm.internal.Lambda

class QueryCursorFactory(private val queryCallback: QueryInterceptor) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?>
{
    override fun invoke(database: Any?, cursorDriver: Any?, editTable: Any?, query: Any?): Any?
    {
        val androidSQliteDatabase = database as SQLiteDatabase?
        val sqliteCursorDriver = cursorDriver as SQLiteCursorDriver?
        val sql = editTable as String?
        val sqliteQuery = query as SQLiteQuery?
        val wrappedQuery = A_2(sqliteQuery!!)
        queryCallback.bindTo(wrappedQuery)
        return SQLiteCursor(sqliteCursorDriver, sql, sqliteQuery)
    }
}
