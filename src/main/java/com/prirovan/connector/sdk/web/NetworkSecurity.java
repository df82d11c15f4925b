/*
 * Builds the authentication headers for a request and computes MD5 hex digests. generateHeader
 * formats the given time in UTC and joins the request's method, encoded path and query and that
 * time into one string. sign turns that string into a Base64 HMAC. The method returns five header
 * pairs for the caller to apply.
 */
package com.prirovan.connector.sdk.web;

import android.util.Base64;
import android.util.Pair;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;

/**
 * Signs requests for the server: the client key, the request time and an HMAC-SHA256 over the
 * method, the path with its query and the time, keyed with the client secret.
 */
public final class NetworkSecurity {

    private static final String HEADER_CLIENT_KEY = "x-c1-client-key";
    private static final String HEADER_TIMESTAMP = "x-c1-timestamp";
    private static final String HEADER_SIGNATURE = "x-c1-signature";

    private NetworkSecurity() {
    }

    public static List<Pair<String, String>> generateHeader(Request request, String clientKey, String clientSecret, Date time) {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe. UTC matches the literal 'Z' in the pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String timestamp = format.format(time);
        String path = request.url().encodedPath();
        // The encoded forms are the ones sent on the wire, so the server can rebuild the same
        // string. A URL without a query signs only the path.
        if (request.url().encodedQuery() != null) {
            path += "?" + request.url().encodedQuery();
        }

        List<Pair<String, String>> headers = new ArrayList<>();
        headers.add(Pair.create("accept", "application/json"));
        headers.add(Pair.create("content-type", "application/json"));
        headers.add(Pair.create(HEADER_CLIENT_KEY, clientKey));
        headers.add(Pair.create(HEADER_TIMESTAMP, timestamp));
        // The signed text has three lines, for example "GET", "/items?page=2" and the timestamp;
        // the body is not part of it.
        headers.add(Pair.create(HEADER_SIGNATURE, sign(request.method() + "\n" + path + "\n" + timestamp, clientSecret)));
        return headers;
    }

    private static String sign(String content, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // NO_WRAP keeps the 44-character Base64 form of the 32-byte MAC on one line, as a
            // header value needs.
            return Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 is not available", e);
        }
    }

    /**
     * The MD5 digest of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String generateMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros, so byte 0x0A becomes "0a", and the 16-byte digest
                // always gives 32 digits.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 is not available", e);
        }
    }
}
