/*
 * Builds a lookup table from each SettingsAction constant's ordinal to a small case number, from 1
 * for Login through 12 for ConsentManager, for switches over the action. Slots for constants that
 * are not listed, such as None, stay 0.
 */
package settings;

import ch.nzz.vamp.data.model.SettingsAction;

public abstract class SettingsActionMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from values(), so every ordinal has a slot whether it is listed or
        // not, and Java fills the array with zeros.
        int[] mapping = new int[SettingsAction.values().length];
        // Each entry sits in its own try. If a constant is absent at run time, it throws
        // NoSuchFieldError, which is ignored: that slot stays 0 while the remaining entries are
        // still filled.
        try {
            mapping[SettingsAction.Login.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SettingsAction.Subscription.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SettingsAction.Account.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SettingsAction.Notification.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SettingsAction.Country.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SettingsAction.Theme.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SettingsAction.Audio.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SettingsAction.Feedback.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SettingsAction.Contact.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SettingsAction.Imprint.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SettingsAction.TermsAndCondition.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SettingsAction.ConsentManager.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }

}
