// Stands in for OkHttp's internal URL canonicalization (HttpUrl.canonicalize, okhttp3, internal
// API): percent-encodes the characters of a URL or form part that need it.
package ud;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class d_2 {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private d_2() {
    }

    /**
     * Encodes input[pos, limit) (bits 0 and 1 of defaults: from the start, to the end): control characters,
     * non-ASCII (unless allowed), the characters of encodeSet and '%' not starting an escape (or
     * any '%' when not already encoded) become %XX of their UTF-8 (or charset) bytes; with
     * plusIsSpace a '+' is kept when already encoded and escaped otherwise.
     */
    public static String h(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded,
                           boolean strict, boolean plusIsSpace, boolean unicodeAllowed, Charset charset, int defaults) {
        int end = (defaults & 2) != 0 ? input.length() : limit;
        int start = (defaults & 1) != 0 ? 0 : pos;
        Charset encoding = charset != null ? charset : StandardCharsets.UTF_8;
        StringBuilder out = new StringBuilder();
        int i = start;
        while (i < end) {
            int codePoint = input.codePointAt(i);
            boolean escapeStart = codePoint == '%' && i + 2 < end && isHex(input, i + 1) && isHex(input, i + 2);
            if (alreadyEncoded && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f' || codePoint == '\r')) {
                // Dropped, as a browser drops them.
            } else if (codePoint == '+' && plusIsSpace) {
                out.append(alreadyEncoded ? "+" : "%2B");
            } else if (codePoint < 0x20 || codePoint == 0x7f || (codePoint >= 0x80 && !unicodeAllowed)
                    || encodeSet.indexOf(codePoint) != -1
                    || (codePoint == '%' && (!alreadyEncoded || (strict && !escapeStart)))) {
                for (byte b : new String(Character.toChars(codePoint)).getBytes(encoding)) {
                    out.append('%').append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
                }
            } else {
                out.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return out.toString();
    }

    private static boolean isHex(String input, int index) {
        return index < input.length() && Character.digit(input.charAt(index), 16) != -1;
    }
}
