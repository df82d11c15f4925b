// Stands in for Tink's KeysetHandle made through its private constructor (a keyset wrapped for
// use), which no public API offers; kind says what the value is (13: a keyset).
package holders;

public final class DataHolder {
    public final Object value;
    public final int kind;

    public DataHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
