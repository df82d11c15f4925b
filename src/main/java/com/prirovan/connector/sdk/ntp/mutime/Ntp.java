/*
 * Measures how far the device clock is from network time servers. Callers first turn host names
 * into addresses with resolveMultipleNtpHosts, then pass those addresses to performNtpAlgorithm.
 * It queries each address once over UDP and gives the median offset to MuTime.storeOffset.
 * Timestamps are converted between Java milliseconds since 1970 and NTP's 32.32-bit fixed-point
 * seconds since 1900.
 */
package com.prirovan.connector.sdk.ntp.mutime;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A small SNTP client (RFC 4330): asks each host for its time and stores the median clock offset
 * in MuTime.
 */
public final class Ntp {

    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;
    private static final int TRANSMIT_TIME_OFFSET = 40;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int ORIGINATE_TIME_OFFSET = 24;
    /**
     * 70 years of 365 days plus 17 leap days: 25,567 days × 86,400 s = 2,208,988,800 seconds.
     */
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    private Ntp() {
    }

    /**
     * Hosts that do not resolve are left out.
     */
    public static InetAddress[] resolveMultipleNtpHosts(int timeoutMs, String[] hosts) {
        List<InetAddress> addresses = new ArrayList<>();
        for (String host : hosts) {
            try {
                addresses.add(InetAddress.getByName(host));
            } catch (IOException e) {
                // an unreachable name server or unknown host skips this entry
            }
        }
        return addresses.toArray(new InetAddress[0]);
    }

    /**
     * Returns whether at least one host answered; the median offset of the answers is stored.
     */
    public static boolean performNtpAlgorithm(int timeoutMs, InetAddress[] hosts) {
        List<Long> offsets = new ArrayList<>();
        for (InetAddress host : hosts) {
            try {
                // A timeout or any other I/O error drops only this host; the remaining hosts are
                // still queried.
                offsets.add(requestOffset(host, timeoutMs));
            } catch (IOException e) {
                // no answer from this host
            }
        }
        if (offsets.isEmpty()) {
            // With no answers, the offset held in MuTime is left as it was.
            return false;
        }
        Collections.sort(offsets);
        // The median resists a single server that is far off. With an even count, the upper middle
        // is taken: sorted offsets [-5, 10, 40, 90] give index 2, so 40.
        MuTime.storeOffset(offsets.get(offsets.size() / 2));
        return true;
    }

    private static long requestOffset(InetAddress host, int timeoutMs) throws IOException {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMs);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            // The first byte packs the mode and the version: 3 | (3 << 3) = 27, with the leap
            // indicator 0.
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);
            long requestTime = System.currentTimeMillis();
            writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, host, NTP_PORT));

            // The answer is read into the same buffer. The server copies the transmit time it
            // received into its originate field, which is read back below as T1.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();

            long originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET);
            long receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET);
            long transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET);
            // A zero transmit time means the server gave no usable time; throwing makes
            // performNtpAlgorithm skip this host.
            if (transmitTime == 0) {
                throw new IOException("Zero transmit time from " + host);
            }
            // The offset is ((T2 − T1) + (T3 − T4)) / 2. For example, sent at 1000, received by
            // the server at 1600, answered at 1610 and received back at 1020 gives (600 + 590) / 2
            // = 595 ms to add to the device clock.
            return ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
        }
    }

    private static long read32(byte[] buffer, int offset) {
        // Masking each byte with 0xFFL stops sign extension, so byte 0x80 adds 128 rather than
        // -128, and the result is an unsigned 32-bit value held in a long.
        return ((buffer[offset] & 0xFFL) << 24) | ((buffer[offset + 1] & 0xFFL) << 16)
                | ((buffer[offset + 2] & 0xFFL) << 8) | (buffer[offset + 3] & 0xFFL);
    }

    private static long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        // A field that is all zero means no timestamp. It stays 0 rather than turning into a time
        // far before 1970.
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        // The fraction is in units of 1/2^32 s, so 0x80000000 adds 500 ms.
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    private static void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += OFFSET_1900_TO_1970;
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) seconds;
        // For example, 250 ms gives 0x40000000; only its top three bytes are written here.
        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        // The lowest fraction byte is filled with random bits worth under 60 ns, which the
        // millisecond rounding in readTimeStamp drops.
        buffer[offset] = (byte) (Math.random() * 255.0);
    }
}
