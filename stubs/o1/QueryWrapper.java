// Stand-in for androidx.sqlite's SupportSQLiteProgram as the app's merged helper
// (app/perf/SharedHelper) reaches it under a shortened name, with bindLong and bindBlob taking the
// value first.
package o1;

/**
 * Unlike SupportSQLiteProgram, this declares no clearBindings and no close.
 */
public interface QueryWrapper {
    void bindNull(int index);

    void bindBlob(byte[] value, int index);

    void bindDouble(int index, double value);

    void bindLong(long value, int index);

    void bindString(int index, String value);
}
