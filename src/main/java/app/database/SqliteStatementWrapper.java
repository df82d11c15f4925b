/*
 * Adapts an Android compiled SQLite statement to the SqlStatement interface, passing it to the
 * QueryWrapper superclass and keeping its own reference to run inserts and update or delete
 * statements.
 */
package app.database;

import android.database.sqlite.SQLiteStatement;

import program.QueryWrapper;

import sql.SqlStatement;

public final class SqliteStatementWrapper extends QueryWrapper implements SqlStatement {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override  // sql.SqlStatement
    public final long insert() {
        return this.statement.executeInsert();
    }

    @Override  // sql.SqlStatement
    public final int updateOrDelete() {
        return this.statement.executeUpdateDelete();
    }
}
