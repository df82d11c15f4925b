// Stand-in for Airship (com.urbanairship, not served): the delete statements of its preferences DAO
// (Room generated), under the name the merged class app.airship.util.PreferenceDao uses. Kind 0
// deletes the row of one id, kind 1 all rows.
package app.registry;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RegistryCallback extends SharedSQLiteStatement {
    public final int kind;

    public RegistryCallback(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return kind == 0 ? "DELETE FROM preferences WHERE (`_id` == ?)" : "DELETE FROM preferences";
    }
}
