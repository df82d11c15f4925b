// Stands in for Tink's generated Keyset.Builder (com.google.crypto.tink.proto.Keyset.Builder):
// the builder a keyset manager adds keys to.
package keys;

import com.google.crypto.tink.shaded.protobuf.x_2;

public final class KeysetBuilder extends x_2 {
    public KeysetBuilder() {
        super(new Keyset());
    }

    @Override
    protected Object copy(Object message) {
        Keyset copy = new Keyset();
        copy.keys.addAll(((Keyset) message).keys);
        return copy;
    }
}
