/*
 * A Room insertion adapter for PreferenceEntry rows: createQuery gives the insert-or-replace
 * statement for the preferences table, and bind fills its two placeholders from the entity.
 */
package app.work.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.airship.util.PreferenceEntry;

/**
 * Inserts the rows of a DAO, told apart by kind. Kind 7 inserts or replaces a row of the push
 * SDK's preferences table (app.airship.util.PreferenceDao).
 */
public final class EntityBinder extends EntityInsertionAdapter<PreferenceEntry> {
    public final Object dao;
    public final int kind;

    public EntityBinder(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // With OR REPLACE, a row whose _id already exists is overwritten, so inserting the same
        // key twice leaves one row holding the newer value.
        return "INSERT OR REPLACE INTO `preferences` (`_id`,`value`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, PreferenceEntry entity) {
        // Placeholders are numbered from 1; a null key or value is bound as SQL NULL instead of
        // being passed to bindString.
        if (entity.key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.key);
        }
        if (entity.value == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.value);
        }
    }
}
