package barcode;

import com.google.zxing.WriterException;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import encoding.ProgressRunnable;
import text.HtmlBuilder;

/**
 * PDF417 high level encoder.
 */
public abstract class Pdf417HighLevelEncoder {

    /**
     * Text compaction submode Alpha
     */
    private static final int SUBMODE_ALPHA = 0;

    /**
     * Text compaction submode Lower
     */
    private static final int SUBMODE_LOWER = 1;

    /**
     * Text compaction submode Mixed
     */
    private static final int SUBMODE_MIXED = 2;

    /**
     * Text compaction submode Punctuation
     */
    private static final int SUBMODE_PUNCTUATION = 3;

    /**
     * mode latch to Byte Compaction mode (number of characters NOT a multiple of 6)
     */
    private static final int LATCH_TO_BYTE_PADDED = 901;

    /**
     * mode shift to Byte Compaction mode
     */
    private static final int SHIFT_TO_BYTE = 913;

    /**
     * mode latch to Byte Compaction mode (number of characters a multiple of 6)
     */
    private static final int LATCH_TO_BYTE = 924;

    /**
     * identifier for a user defined Extended Channel Interpretation (ECI)
     */
    private static final int ECI_USER_DEFINED = 925;

    /**
     * identifier for a general purpose ECI format
     */
    private static final int ECI_GENERAL_PURPOSE = 926;

    /**
     * identifier for an ECI of a character set of code page
     */
    private static final int ECI_CHARSET = 927;

    /**
     * Raw code table for text compaction Mixed sub-mode
     */
    public static final byte[] TEXT_MIXED = {};

    /**
     * Raw code table for text compaction Punctuation sub-mode
     */
    public static final byte[] TEXT_PUNCTUATION = {};

    public static final byte[] TEXT_MIXED_LOOKUP = new byte[128];
    public static final byte[] TEXT_PUNCTUATION_LOOKUP = new byte[128];

    static {

        // look up table for the text compaction mixed sub-mode
        Arrays.fill(TEXT_MIXED_LOOKUP, (byte) -1);
        for (int i = 0; i < TEXT_MIXED.length; i++) {
            byte b = TEXT_MIXED[i];
            if (b > 0) {
                TEXT_MIXED_LOOKUP[b] = (byte) i;
            }
        }

        // look up table for the punctuation submode
        Arrays.fill(TEXT_PUNCTUATION_LOOKUP, (byte) -1);
        for (int i = 0; i < TEXT_PUNCTUATION.length; i++) {
            byte b = TEXT_PUNCTUATION[i];
            if (b > 0) {
                TEXT_PUNCTUATION_LOOKUP[b] = (byte) i;
            }
        }
    }

    /**
     * ISO/IEC 8859-1 (Latin-1) charset.
     */
    public static final Charset LATIN1 = StandardCharsets.ISO_8859_1;

    public static void encodeByteCompaction(byte[] buffer, int size, int submode, StringBuilder out) {
        if (size == 1 && submode == 0) {
            out.append((char) SHIFT_TO_BYTE);
        } else if ((size % 6) == 0) {
            out.append((char) LATCH_TO_BYTE);
        } else {
            out.append((char) LATCH_TO_BYTE_PADDED);
        }
        int idx = 0;

        // Encode sixpacks
        if (size >= 6) {
            char[] chars = new char[5];
            while ((size - idx) >= 6) {
                long t = 0;
                for (int i = 0; i < 6; i++) {
                    t <<= 8;
                    t += buffer[idx + i] & 0xff;
                }
                for (int i = 0; i < 5; i++) {
                    chars[i] = (char) (t % 900);
                    t /= 900;
                }
                for (int i = chars.length - 1; i >= 0; i--) {
                    out.append(chars[i]);
                }
                idx += 6;
            }
        }

        // Encode rest (remaining n<6 bytes if any)
        for (int i = idx; i < size; i++) {
            final int ch = buffer[i] & 0xff;
            out.append((char) ch);
        }
    }

    public static void encodeByteSegments(int offset, int length, int submode, final ProgressRunnable msg, final StringBuilder out) throws WriterException {
        // Scan input message and put into segments
        final int end = Math.min(offset + length, msg.length());
        int i = offset;
        for (; i < end; ) {
            while (i < end && msg.isECI(i)) {
                encodeECI(msg.getECIValue(i), out);
                i++;
            }
            int j = i;
            while (j < end && !msg.isECI(j)) {
                j++;
            }
            int length_j = j - i;
            if (length_j > 0) {
                final byte[] buffer = new byte[length_j];
                for (int k = i; k < j; k++) {
                    buffer[k - i] = (byte) (msg.charAt(k) & 0xff);
                }
                encodeByteCompaction(buffer, length_j, i == offset ? submode : 1, out);
            }
            i = j;
        }
    }

    public static void encodeNumeric(final ProgressRunnable msg, int offset, int length, final StringBuilder out) {
        final StringBuilder tmp = new StringBuilder(length / 3 + 1);
        BigInteger num900 = BigInteger.valueOf(900);
        BigInteger value;
        BigInteger zero = BigInteger.valueOf(0);
        int i = 0;
        while (i < length) {
            tmp.setLength(0);
            int len = Math.min(44, length - i);
            int idx = offset + i;
            String part = "1" + msg.subSequence(idx, idx + len);
            value = new BigInteger(part);
            do {
                tmp.append((char) value.mod(num900).intValue());
                value = value.divide(num900);
            } while (!value.equals(zero));
            // Reverse output
            for (int k = tmp.length() - 1; k >= 0; k--) {
                out.append(tmp.charAt(k));
            }
            i += len;
        }
    }

    public static int encodeText(
            final int offset,
            final int length,
            int subIdx,
            final ProgressRunnable msg,
            final StringBuilder out
    ) throws WriterException {
        final StringBuilder submode = new StringBuilder(length);
        int i = 0;
        // A latch re-processes the same character in the new sub-mode
        while (true) {
            final int idx = offset + i;
            if (msg.isECI(idx)) {
                encodeECI(msg.getECIValue(idx), out);
                i++;
                continue;
            }
            char ch = msg.charAt(idx);
            switch (subIdx) {
                case SUBMODE_ALPHA:
                    if (isUpperOrSpace(ch)) {
                        if (ch == ' ') {
                            submode.append((char) 26); // space
                        } else {
                            submode.append((char) (ch - 65)); // A => 0
                        }
                    } else {
                        if (isLowerOrSpace(ch)) {
                            submode.append((char) 27); // ll
                            subIdx = SUBMODE_LOWER;
                            continue;
                        } else {
                            if (TEXT_MIXED_LOOKUP[ch] >= 0) {
                                submode.append((char) 28); // ml
                                subIdx = SUBMODE_MIXED;
                                continue;
                            } else {
                                submode.append((char) 29); // ps
                                submode.append((char) TEXT_PUNCTUATION_LOOKUP[ch]);
                            }
                        }
                    }
                    break;
                case SUBMODE_LOWER:
                    if (isLowerOrSpace(ch)) {
                        if (ch == ' ') {
                            submode.append((char) 26); // space
                        } else {
                            submode.append((char) (ch - 97)); // a => 0
                        }
                    } else {
                        if (isUpperOrSpace(ch)) {
                            submode.append((char) 27); // as
                            submode.append((char) (ch - 65)); // A => 0
                        } else {
                            if (TEXT_MIXED_LOOKUP[ch] >= 0) {
                                submode.append((char) 28); // ml
                                subIdx = SUBMODE_MIXED;
                                continue;
                            } else {
                                submode.append((char) 29); // ps
                                submode.append((char) TEXT_PUNCTUATION_LOOKUP[ch]);
                            }
                        }
                    }
                    break;
                case SUBMODE_MIXED:
                    if (TEXT_MIXED_LOOKUP[ch] >= 0) {
                        submode.append((char) TEXT_MIXED_LOOKUP[ch]);
                    } else {
                        if (isUpperOrSpace(ch)) {
                            submode.append((char) 28); // al
                            subIdx = SUBMODE_ALPHA;
                            continue;
                        } else if (isLowerOrSpace(ch)) {
                            submode.append((char) 27); // ll
                            subIdx = SUBMODE_LOWER;
                            continue;
                        } else {
                            if ((idx + 1) < length) {
                                if (!msg.isECI(idx + 1) && TEXT_PUNCTUATION_LOOKUP[msg.charAt(idx + 1)] >= 0) {
                                    submode.append((char) 25); // pl
                                    subIdx = SUBMODE_PUNCTUATION;
                                    continue;
                                } else {
                                    submode.append((char) 29); // ps
                                    submode.append((char) TEXT_PUNCTUATION_LOOKUP[ch]);
                                }
                            } else {
                                submode.append((char) 29); // ps
                                submode.append((char) TEXT_PUNCTUATION_LOOKUP[ch]);
                            }
                        }
                    }
                    break;
                default: // case SUBMODE_PUNCTUATION:
                    if (TEXT_PUNCTUATION_LOOKUP[ch] >= 0) {
                        submode.append((char) TEXT_PUNCTUATION_LOOKUP[ch]);
                    } else {
                        submode.append((char) 29); // al
                        subIdx = SUBMODE_ALPHA;
                        continue;
                    }
                    break;
            }
            if (++i >= length) {
                break;
            }
        }
        int len = submode.length();
        char h = 0;
        for (int i1 = 0; i1 < len; i1++) {
            boolean odd = (i1 % 2) != 0;
            if (odd) {
                h = (char) ((h * 30) + submode.charAt(i1));
                out.append(h);
            } else {
                h = submode.charAt(i1);
            }
        }
        if ((len % 2) != 0) {
            out.append((char) ((h * 30) + 29));
        }
        return subIdx;
    }

    public static void encodeECI(int eci, StringBuilder out) throws WriterException {
        if (eci >= 0 && eci < 900) {
            out.append((char) ECI_CHARSET);
            out.append((char) eci);
        } else if (eci < 810900) {
            out.append((char) ECI_GENERAL_PURPOSE);
            out.append((char) (eci / 900 - 1));
            out.append((char) (eci % 900));
        } else if (eci < 811800) {
            out.append((char) ECI_USER_DEFINED);
            out.append((char) (810900 - eci));
        } else {
            throw new WriterException(HtmlBuilder.concat("ECI number not in valid range from 0..811799, but was ", eci));
        }
    }

    /**
     * Determines if a character is lowercase ASCII (ISO/IEC 8859-1 code points 97 to 122) or white space (ISO/IEC 8859-1 code point 32)
     *
     * @param ch character to encode
     * @return {@code true} when a character is a lowercase ASCII letter or white space
     */
    public static boolean isLowerOrSpace(char ch) {
        return ch == ' ' || (ch >= 'a' && ch <= 'z');
    }

    /**
     * Determines if a character is uppercase ASCII (ISO/IEC 8859-1 code points 65 to 90) or white space (ISO/IEC 8859-1 code point 32)
     *
     * @param ch character to encode
     * @return {@code true} when a character is an uppercase ASCII letter or white space
     */
    public static boolean isUpperOrSpace(char ch) {
        return ch == ' ' || (ch >= 'A' && ch <= 'Z');
    }

}
