/*
 * Supplies the SQL text for a shared delete statement chosen by variant: 0 deletes a SystemIdInfo
 * row by work_spec_id and generation, 1 deletes every SystemIdInfo row of a work spec, and any
 * other value deletes that work spec's worktag rows.
 */
package app.work.model;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteSystemIdInfoQuery extends SharedSQLiteStatement {
    public final int variant;
    public final Object dao;

    public DeleteSystemIdInfoQuery(Object obj, RoomDatabase countryChangeEvent, int variant) {
        super(countryChangeEvent);
        this.variant = variant;
        this.dao = obj;
    }

    @Override
    public final String createQuery() {
        switch(variant){
            case 0:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 1:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            default:
                return "DELETE FROM worktag WHERE work_spec_id=?";
        }
    }
}
