// Stands in for androidx.sqlite's internal statement interface (sqlite-framework): a compiled
// statement that inserts, or updates and deletes.
package sql;

public interface SqlStatement {
    long insert();

    int updateOrDelete();
}
