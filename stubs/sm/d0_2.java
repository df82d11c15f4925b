// Stands in for OkHttp's HttpUrl internals (okhttp3, obfuscated, not public API): its table of hex
// digits for percent-encoding.
package sm;

public final class d0_2 {
    public static final char[] k = "0123456789ABCDEF".toCharArray();

    private d0_2() {
    }
}
