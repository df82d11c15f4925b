/*
 * Maps each SettingsDeepLink constant's ordinal to a case number, from UserInfo as 1 through
 * AudioAutoplay as 5, for switches over deep links. Constants that are not listed keep 0.
 */
package settings;

import ch.nzz.vamp.data.model.SettingsDeepLink;

public abstract class SettingsDeepLinkMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SettingsDeepLink.values().length];
        // A missing constant raises NoSuchFieldError, which is caught here, so only its own slot
        // stays 0 and the table still builds.
        try {
            mapping[SettingsDeepLink.UserInfo.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SettingsDeepLink.Benachrichtigungen.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SettingsDeepLink.Laenderausgabe.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SettingsDeepLink.Helligkeit.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SettingsDeepLink.AudioAutoplay.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }

}
