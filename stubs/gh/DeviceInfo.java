// Stand-in for Airship (com.urbanairship, not served): the facts about the app and device that the
// SDK hands to its remote checks: the app's version name, its app key and the locale.
package gh;

import java.util.Locale;

public final class DeviceInfo {
    public final String appVersion;
    public final String appKey;
    public final Locale locale;

    public DeviceInfo(String appVersion, String appKey, Locale locale) {
        this.appVersion = appVersion;
        this.appKey = appKey;
        this.locale = locale;
    }
}
