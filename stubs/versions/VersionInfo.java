// Stands in for an internal class of OkHttp's platform code (obfuscated, not public API): a
// major.minor version, and whether the code runs on Android.
package versions;

public final class VersionInfo {
    public final int major;
    public final int minor;

    public VersionInfo(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public static boolean isAndroid() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }
}
