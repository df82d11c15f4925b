// Stands in for Tink's key manager registry (com.google.crypto.tink.Registry.newKeyData) as the
// code calls it with its own key template: new key material of the template's type and size.
package registry;

import java.security.SecureRandom;

import keys.KeyMaterial;
import keys.KeyTemplate;

public final class KeyRegistry {
    private KeyRegistry() {
    }

    public static KeyMaterial newKeyData(KeyTemplate template) {
        // Raw random bytes; Tink's Registry has the type's key manager build a serialized key
        // instead.
        byte[] value = new byte[template.keySize];
        new SecureRandom().nextBytes(value);
        return new KeyMaterial(template.typeUrl, value);
    }
}
