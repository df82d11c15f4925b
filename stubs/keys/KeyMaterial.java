// Stands in for Tink's generated KeyData proto (com.google.crypto.tink.proto.KeyData) as the code
// reaches it: the key's type URL and its key bytes.
package keys;

public final class KeyMaterial {
    public final String typeUrl;
    public final byte[] value;

    public KeyMaterial(String typeUrl, byte[] value) {
        this.typeUrl = typeUrl;
        this.value = value;
    }
}
