// Stands in for Tink's generated KeyTemplate proto (com.google.crypto.tink.proto.KeyTemplate) as
// the code reaches it: the type URL of the keys to make, their size and their output prefix.
package keys;

import com.google.crypto.tink.proto.OutputPrefixType;

public final class KeyTemplate {
    public final String typeUrl;
    public final int keySize;
    public final OutputPrefixType outputPrefixType;

    public KeyTemplate(String typeUrl, int keySize, OutputPrefixType outputPrefixType) {
        this.typeUrl = typeUrl;
        this.keySize = keySize;
        this.outputPrefixType = outputPrefixType;
    }

    public OutputPrefixType getOutputPrefixType() {
        return outputPrefixType;
    }
}
