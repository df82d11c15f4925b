// Stands in for ZXing's package-private Data Matrix EncoderContext (com.google.zxing:core): the
// message being encoded, the position in it, the codewords written so far, the encodation asked
// for next and the smallest symbol that holds the codewords.
package yf;

import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

public final class EncoderContext {
    private final String message;
    public final StringBuilder codewords;
    public int pos;
    /** The encodation to switch to, or -1 while none is asked for. */
    public int newEncoding = -1;
    /** The chosen symbol; null until a size is looked up, and again after a reset. */
    public SymbolInfo symbolInfo;
    /** How many characters at the end of the message are not encoded (a macro trailer). */
    public int skipAtEnd;

    public EncoderContext(String message) {
        // Takes any characters; ZXing's constructor rejects those outside ISO-8859-1.
        this.message = message;
        this.codewords = new StringBuilder(message.length());
    }

    public String getMessage() {
        return message;
    }

    public char getCurrentChar() {
        return message.charAt(pos);
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    public int getCodewordCount() {
        return codewords.length();
    }

    public boolean hasMoreCharacters() {
        return pos < message.length() - skipAtEnd;
    }

    /** Looks up a symbol that holds len codewords unless the current one already does. */
    public void updateSymbolInfo(int len) {
        if (symbolInfo == null || len > symbolInfo.getDataCapacity()) {
            // Always passes no shape or size limits; ZXing passes those set on the context.
            symbolInfo = SymbolInfo.lookup(len, SymbolShapeHint.FORCE_NONE, null, null, true);
        }
    }
}
