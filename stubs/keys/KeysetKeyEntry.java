// Stands in for Tink's generated Keyset.Key proto (com.google.crypto.tink.proto.Keyset.Key) with
// the private static setters that its builder calls, which no public API offers.
package keys;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.x_2;

/**
 * Holds one key entry's fields, filled through static setters and copied field by field. This
 * stub's setStatus keeps a null status, whereas Tink's generated setter calls getNumber on it and
 * throws.
 */
public final class KeysetKeyEntry {
    KeyMaterial keyData;
    int keyId;
    KeyStatusType status;
    OutputPrefixType outputPrefixType;

    public static x_2 newBuilder() {
        return new x_2(new KeysetKeyEntry()) {
            @Override
            protected Object copy(Object message) {
                KeysetKeyEntry from = (KeysetKeyEntry) message;
                KeysetKeyEntry copy = new KeysetKeyEntry();
                copy.keyData = from.keyData;
                copy.keyId = from.keyId;
                copy.status = from.status;
                copy.outputPrefixType = from.outputPrefixType;
                return copy;
            }
        };
    }

    public static void setKeyData(KeysetKeyEntry key, KeyMaterial keyData) {
        key.keyData = keyData;
    }

    public static void setKeyId(KeysetKeyEntry key, int keyId) {
        key.keyId = keyId;
    }

    public static void setStatus(KeysetKeyEntry key, KeyStatusType status) {
        key.status = status;
    }

    public static void setOutputPrefixType(KeysetKeyEntry key, OutputPrefixType type) {
        key.outputPrefixType = type;
    }

    public int getKeyId() {
        return keyId;
    }
}
