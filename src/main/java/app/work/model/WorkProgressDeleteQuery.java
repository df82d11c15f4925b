/*
 * Supplies SQL for a shared WorkProgress delete statement: variant 0 deletes one work spec's rows
 * by work_spec_id, and any other variant clears the whole table.
 */
package app.work.model;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class WorkProgressDeleteQuery extends SharedSQLiteStatement {
    public final int variant;

    public WorkProgressDeleteQuery(RoomDatabase countryChangeEvent, int variant) {
        super(countryChangeEvent);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch(variant){
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
