/*
 * Decodes metadata buffers in one of two formats, chosen by the type given at construction. Type 0
 * parses a section whose first byte is 0x74 and yields one AitEntry per application that has both
 * a URL base from a tag-2 descriptor and a suffix from a tag-21 descriptor. Any other type reads a
 * single EventMessage made of two null-terminated strings, two longs and the remaining bytes. Both
 * paths read the buffer's backing array up to its limit.
 */
package app.subtitles;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

import com.google.common.base.Charsets;

public final class SubtitleDecoder extends SimpleMetadataDecoder {

    public final int type;

    public SubtitleDecoder(int t) {
        super();
        this.type = t;
    }

    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer request) {
        // Type 0 selects the section parser; every other value goes to the event-message format.
        switch (this.type) {
            case 0:
                // only sections with table id 0x74 are parsed
                if (request.get() == 116) {
                    byte[] data = request.array();
                    int limit = request.limit();
                    // The bit reader starts at array offset 0 rather than after the get() above,
                    // so the 12 skipped bits include the table id byte already checked.
                    ParsableBitArray reader = new ParsableBitArray(data, limit);
                    reader.skipBits(12);
                    int sectionLength = reader.readBits(12);
                    int sectionEnd = reader.getBytePosition() + sectionLength;
                    // The section length counts bytes after the length field, and subtracting 4
                    // keeps the trailing 4 bytes out of the entry loop; for example, length 100
                    // read at byte 3 ends the loop at byte 99.
                    sectionEnd -= 4;
                    reader.skipBits(44);
                    reader.skipBytes(reader.readBits(12));
                    reader.skipBits(16);
                    ArrayList entries = new ArrayList();
                    while (reader.getBytePosition() < sectionEnd) {
                        // Each application skips 48 bits of fixed fields and reads an 8-bit
                        // control code, then a 12-bit descriptor-loop length in bytes counted from
                        // the current position.
                        reader.skipBits(48);
                        int controlCode = reader.readBits(8);
                        reader.skipBits(4);
                        int loopEnd = reader.readBits(12) + reader.getBytePosition();
                        // Prefix and suffix reset for each application, so one entry's URL parts
                        // never carry into the next.
                        String urlPrefix = null;
                        String urlSuffix = null;
                        while (reader.getBytePosition() < loopEnd) {
                            int descriptorTag = reader.readBits(8);
                            int descriptorLength = reader.readBits(8);
                            // descriptorEnd lets every descriptor, known or not, be skipped to its
                            // declared end by the setPosition below.
                            int descriptorEnd = reader.getBytePosition() + descriptorLength;
                            if (descriptorTag == 2) {
                                int protocolId = reader.readBits(16);
                                reader.skipBits(8);
                                // Only protocol id 3 supplies URL text; with other protocols
                                // urlPrefix stays null unless another descriptor of this
                                // application sets it.
                                if (protocolId == 3) {
                                    while (reader.getBytePosition() < descriptorEnd) {
                                        int urlLength = reader.readBits(8);
                                        byte[] urlBytes = new byte[urlLength];
                                        reader.readBytes(urlBytes, 0, urlLength);
                                        // When a descriptor lists several URL bases, each pass
                                        // overwrites urlPrefix, so the last one wins.
                                        urlPrefix = new String(urlBytes, Charsets.US_ASCII);
                                        int extensionCount = reader.readBits(8);
                                        for (int i = 0; i < extensionCount; i++) {
                                            // Extension entries are length-prefixed and skipped
                                            // without being read.
                                            reader.skipBytes(reader.readBits(8));
                                        }
                                    }
                                }
                            } else if (descriptorTag == 21) {
                                // The whole descriptor body is taken as the suffix text.
                                byte[] suffixBytes = new byte[descriptorLength];
                                reader.readBytes(suffixBytes, 0, descriptorLength);
                                urlSuffix = new String(suffixBytes, Charsets.US_ASCII);
                            }
                            // setPosition takes bits, hence the multiply by 8; it also realigns
                            // the reader after partial reads or a skipped protocol.
                            reader.setPosition(descriptorEnd * 8);
                        }
                        reader.setPosition(loopEnd * 8);
                        // An application needs both parts; for example, prefix "ab" and suffix
                        // "cd" give the URL "abcd".
                        if (urlPrefix != null && urlSuffix != null) {
                            entries.add(new AitEntry(controlCode, urlPrefix.concat(urlSuffix)));
                        }
                    }
                    // Returns null rather than an empty Metadata when no application had both
                    // parts.
                    if (entries.isEmpty()) {
                        return null;
                    }
                    return new Metadata(entries);
                }
                // A section with any other first byte yields null.
                return null;
            default:
                {
                    // a single event entry read from the whole buffer
                    Metadata.Entry[] items = new Metadata.Entry[1];
                    // Reads from array offset 0 up to the limit, ignoring the buffer's current
                    // position.
                    ParsableByteArray byteReader = new ParsableByteArray(request.array(), request.limit());
                    String firstText = byteReader.readNullTerminatedString();
                    // getClass acts as a null check, so a string read that came back null fails
                    // here with NullPointerException.
                    firstText.getClass();
                    String secondText = byteReader.readNullTerminatedString();
                    secondText.getClass();
                    long firstValue = byteReader.readLong();
                    long secondValue = byteReader.readLong();
                    // The payload is everything after the two longs, up to the limit, copied out
                    // of the backing array.
                    byte[] payload = Arrays.copyOfRange(byteReader.getData(), byteReader.getPosition(), byteReader.limit());
                    items[0] = new EventMessage(firstText, secondText, firstValue, secondValue, payload);
                    return new Metadata(items);
                }
        }
    }
}
