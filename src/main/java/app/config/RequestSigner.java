/*
 * The static helpers build the pieces of a signed form POST: a field map is hashed with MD5 into
 * an uppercase string, a UTC date is formatted, and those values plus path and host are signed
 * with HMAC-SHA256 into a Signature header, while the same map becomes an OkHttp FormBody. None of
 * them keep state. Both the digest and the body follow map iteration order, so the map given to
 * formMd5 and encodeForm needs the same order.
 */
package app.config;

import app.di.ModuleLambda;
import app.util.Helpers;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import okhttp3.FormBody;
import org.jetbrains.annotations.NotNull;
import sorting.MultiComparator;
import kotlin.text.StringsKt;

public final class RequestSigner {
    @NotNull
    public final ConfigManager configManager;

    public RequestSigner(@NotNull ConfigManager configManager) {
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        this.configManager = configManager;
    }

    @NotNull
    public static Map sortByKey(@NotNull Map map) {
        final Map linkedHashMap = new LinkedHashMap();

        // Entries are sorted by MultiComparator(5) and inserted in that order into a
        // LinkedHashMap, whose iteration keeps insertion order; toMap then copies it into a
        // read-only map with the same order.
        for (Map.Entry entry : (List<Map.Entry>) CollectionsKt.sortedWith(map.entrySet(), new MultiComparator(5))) {
            linkedHashMap.put(entry.getKey(), entry.getValue());
        }

        return MapsKt.toMap(linkedHashMap);
    }

    @NotNull
    public static String normalizeBaseUrl(@NotNull String baseUrl) {
        String url = baseUrl;
        if (!StringsKt.startsWith(baseUrl, "http", false)) {
            url = "https://".concat(baseUrl);
        }

        baseUrl = url;
        if (!StringsKt.endsWith(url, "/", false)) {
            baseUrl = url.concat("/");
        }

        return baseUrl;
    }

    // Signs request line, host, date and content MD5 with HMAC-SHA256.
    @NotNull
    public static String buildSignatureHeader(@NotNull String secretKey, @NotNull String keyId,
                                              @NotNull String host, @NotNull String path,
                                              @NotNull String date, @NotNull String contentMd5) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        String requestPath = path;
        // A path without a leading slash gets one, so "v1/sign" and "/v1/sign" sign the same
        // request line.
        if (!StringsKt.startsWith(path, "/", false)) {
            requestPath = "/".concat(path);
        }

        // The escaped backslash in the Java literal puts the two characters backslash and n
        // between fields, not a line break; the method in the request line is fixed to POST.
        String template = "POST %s HTTP/1.1\\nhost: %s\\ndate: %s\\ncontent-md5: %s\\n";
        Object[] args = new Object[]{requestPath, host, date, contentMd5};
        String formatted = Helpers.format(args, 4, template, "format(format, *args)");
        Mac hmac = Mac.getInstance("HmacSHA256");
        Charset charset = Charsets.UTF_8;
        // The UTF-8 bytes of the secret serve directly as the HMAC key.
        byte[] keyBytes = secretKey.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(keyBytes, "this as java.lang.String).getBytes(charset)");
        hmac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));

        byte[] messageBytes = formatted.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(messageBytes, "this as java.lang.String).getBytes(charset)");
        byte[] digest = hmac.doFinal(messageBytes);
        Intrinsics.checkNotNullExpressionValue(digest, "hmac.doFinal(signatureString.toByteArray())");
        // Each of the 32 digest bytes is passed through ModuleLambda.hexFormatter and joined with
        // no separator; a limit of -1 means the "..." truncation never applies.
        String signature = ArraysKt.joinToString(digest, "", "", "", -1, "...", ModuleLambda.hexFormatter);
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        signature = signature.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(signature, "this as java.lang.String).toUpperCase(locale)");
        // The headers list names the signed fields in the same order they appear in the signing
        // string above.
        String headerTemplate = "Signature keyId=\"%s\",algorithm=\"hmac-sha256\",headers=\"request-line host date content-md5\",signature=\"%s\"";
        Object[] headerArgs = new Object[]{keyId, signature};
        return Helpers.format(headerArgs, 2, headerTemplate, "format(format, *args)");
    }

    @NotNull
    public static String formMd5(@NotNull Map map) throws IOException, NoSuchAlgorithmException {
        List parts = new ArrayList();

        // Entries are joined as key=value with & in the map's iteration order and without any
        // encoding, so a map iterating b=2 then a=1 hashes "b=2&a=1"; keys and values must be
        // Strings or the casts throw ClassCastException.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            parts.add(((String) entry.getKey()) + '=' + ((String) entry.getValue()));
        }

        String formString = CollectionsKt.joinToString(parts, "&", "", "", -1, "...", null);
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] formBytes = formString.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(formBytes, "this as java.lang.String).getBytes(charset)");
        // MD5 gives 16 bytes, each turned into text by ModuleLambda.hexFormatterCompat before the
        // result is uppercased.
        byte[] digest = md5.digest(formBytes);
        Intrinsics.checkNotNullExpressionValue(digest, "md5.digest(formString.toByteArray())");
        String hex = ArraysKt.joinToString(digest, "", "", "", -1, "...", ModuleLambda.hexFormatterCompat);
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        hex = hex.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(hex, "this as java.lang.String).toUpperCase(locale)");
        return hex;
    }

    @NotNull
    public static String httpDate() {
        // Locale.ENGLISH keeps day and month names English on any device and the UTC zone makes
        // the zone field print UTC; a new formatter per call avoids sharing SimpleDateFormat,
        // which is not thread-safe.
        DateFormat dateFormatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = dateFormatter.format(new Date());
        Intrinsics.checkNotNullExpressionValue(date, "dateFormatter.format(Date())");
        return date;
    }

    @NotNull
    public static FormBody encodeForm(@NotNull Map map) {
        List names = new ArrayList();
        List values = new ArrayList();

        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String name = (String) entry.getKey();
            String value = (String) entry.getValue();
            // A null key or value throws here, before anything is added to either list.
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(value, "value");
            char[] hexDigits = sm.d0_2.k;
            // Names and values pass through ud.d_2.h with the same character set and arguments,
            // and are added in step so FormBody pairs the name and value at each index.
            names.add(
                    ud.d_2.h(
                            name,
                            0,
                            0,
                            " \"':;<=>@[]^`{}|/\\?#&!$(),~",
                            true,
                            false,
                            true,
                            false,
                            null,
                            83
                    )
            );
            values.add(
                    ud.d_2.h(
                            value,
                            0,
                            0,
                            " \"':;<=>@[]^`{}|/\\?#&!$(),~",
                            true,
                            false,
                            true,
                            false,
                            null,
                            83
                    )
            );
        }

        return new FormBody(names, values);
    }
}
