/*
 * A Room insertion adapter for SystemIdInfo rows that writes work_spec_id, generation and
 * system_id with insert-or-replace, so a row clashing on a unique key is replaced.
 */
package app.work.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Inserts the rows of a DAO, told apart by kind. Kind 2 inserts or replaces a SystemIdInfo.
 */
public final class EntityInserter extends EntityInsertionAdapter<SystemIdInfo> {
    public final Object dao;
    public final int kind;

    public EntityInserter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, SystemIdInfo entity) {
        // Only the work spec id can be null; generation and system id are bound as longs in
        // placeholders 2 and 3.
        if (entity.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.workSpecId);
        }
        statement.bindLong(2, entity.generation);
        statement.bindLong(3, entity.systemId);
    }
}
