/*
 * Wraps one RecordKind as its delegate; KIND is set to 0 during class loading.
 */
package app.records;

public final class RecordHolder {
    public static final int KIND;
    public final RecordKind delegate;

    static {
        KIND = 0;
        new android.support.v4.media.e_2(23);
    }

    public RecordHolder(RecordKind type) {
        this.delegate = type;
    }
}
