package app.subtitles;

import bytes.ByteReader;

import events.EventEntry;

import metadata.DecodeRequest;
import metadata.MetadataEntry;
import metadata.MetadataResult;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

import app.work.model.MetadataDecoder;

import bits.BitReader;

import charsets.CharsetConstants;

/**
 * type 0 parses table sections into AitEntry results; every other type decodes one EventEntry.
 */
public final class SubtitleDecoder extends MetadataDecoder {

    public final int type;

    public SubtitleDecoder(int t) {
        super();
        this.type = t;
    }

    @Override
    public final MetadataResult decode(DecodeRequest inputBuffer, ByteBuffer request) {
        switch (this.type) {
            case 0:
                // only sections with table id 0x74 are parsed
                if (request.get() == 116) {
                    byte[] data = request.array();
                    int limit = request.limit();
                    // The reader starts at array index 0, not at the position left by get(), so
                    // the table id byte is part of the 12 skipped bits.
                    BitReader reader = new BitReader(data, limit);
                    reader.skipBits(12);
                    int sectionLength = reader.readBits(12);
                    int sectionEnd = reader.getBytePosition() + sectionLength;
                    // The last 4 bytes are left out of the loop. Example: the length is read at
                    // byte 3, so sectionLength 100 gives sectionEnd 99.
                    sectionEnd -= 4;
                    // Skips fixed header fields, then the common descriptor block, whose size in
                    // bytes comes from its 12-bit length.
                    reader.skipBits(44);
                    reader.skipBytes(reader.readBits(12));
                    reader.skipBits(16);
                    ArrayList entries = new ArrayList();
                    // Each application has 48 skipped bits, an 8-bit control code, 4 skipped bits
                    // and a 12-bit descriptor loop length.
                    while (reader.getBytePosition() < sectionEnd) {
                        reader.skipBits(48);
                        int controlCode = reader.readBits(8);
                        reader.skipBits(4);
                        int loopEnd = reader.readBits(12) + reader.getBytePosition();
                        String urlPrefix = null;
                        String urlSuffix = null;
                        while (reader.getBytePosition() < loopEnd) {
                            int descriptorTag = reader.readBits(8);
                            int descriptorLength = reader.readBits(8);
                            int descriptorEnd = reader.getBytePosition() + descriptorLength;
                            // Tag 2 with protocol id 3 supplies the URL prefix and tag 21 the
                            // suffix. Other tags are skipped.
                            if (descriptorTag == 2) {
                                int protocolId = reader.readBits(16);
                                reader.skipBits(8);
                                if (protocolId == 3) {
                                    // When several URL entries follow, the last one read wins.
                                    while (reader.getBytePosition() < descriptorEnd) {
                                        int urlLength = reader.readBits(8);
                                        byte[] urlBytes = new byte[urlLength];
                                        reader.readBytes(urlBytes, urlLength);
                                        urlPrefix = new String(urlBytes, CharsetConstants.DEFAULT_CHARSET);
                                        int extensionCount = reader.readBits(8);
                                        for (int i = 0; i < extensionCount; i++) {
                                            reader.skipBytes(reader.readBits(8));
                                        }
                                    }
                                }
                            } else if (descriptorTag == 21) {
                                byte[] suffixBytes = new byte[descriptorLength];
                                reader.readBytes(suffixBytes, descriptorLength);
                                urlSuffix = new String(suffixBytes, CharsetConstants.DEFAULT_CHARSET);
                            }
                            // Positions are in bits, hence the factor 8. Seeking to the descriptor
                            // end skips any bytes that were not read.
                            reader.setPosition(descriptorEnd * 8);
                        }
                        reader.setPosition(loopEnd * 8);
                        // An application becomes an entry only when both URL parts were found.
                        if (urlPrefix != null && urlSuffix != null) {
                            entries.add(new AitEntry(controlCode, urlPrefix.concat(urlSuffix)));
                        }
                    }
                    // No usable application yields null, not an empty result.
                    if (entries.isEmpty()) {
                        return null;
                    }
                    return new MetadataResult(entries);
                }
                return null;
            default:
                {
                    // a single event entry read from the whole buffer
                    MetadataEntry[] items = new MetadataEntry[1];
                    ByteReader byteReader = new ByteReader(request.array(), request.limit());
                    String firstText = byteReader.readString();
                    // getClass() throws NullPointerException if a string is null.
                    firstText.getClass();
                    String secondText = byteReader.readString();
                    secondText.getClass();
                    long firstValue = byteReader.readLong();
                    long secondValue = byteReader.readLong();
                    // Whatever follows the two longs becomes the payload, which may be empty.
                    byte[] payload = Arrays.copyOfRange(byteReader.data, byteReader.position, byteReader.limit);
                    items[0] = new EventEntry(firstText, secondText, firstValue, secondValue, payload);
                    return new MetadataResult(items);
                }
        }
    }
}
