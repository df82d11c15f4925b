/*
 * Builds four lookup tables that turn an enum constant's ordinal into a small case number, for
 * Status, ReloadDataEvent, ProfileAction and SpecEventType. Each table is sized to its enum's
 * current constant count, and constants that are not listed keep the default value 0. All four
 * tables are filled once in the static initialiser and only read after that.
 */
package app.actions;

import ch.nzz.vamp.data.model.SpecEventType;
import ch.nzz.vamp.errorshandling.ReloadDataEvent;
import ch.nzz.vamp.objects.ProfileAction;
import ch.nzz.vamp.objects.Status;

public abstract class EnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // The table is indexed by ordinal: the Loading slot holds 1, the Error slot holds 2, and
        // every other status holds 0, so a switch over the table treats those statuses as
        // unmatched.
        int[] statusMapping = new int[Status.values().length];
        // Catching NoSuchFieldError lets the table build even if a listed constant does not exist
        // at run time; that slot just stays 0.
        try {
            statusMapping[Status.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[Status.Error.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = statusMapping;
        int[] reloadMapping = new int[ReloadDataEvent.values().length];
        try {
            // For example, reloadMapping[ReloadDataEvent.AudioPlayer.ordinal()] ends up as 3, and
            // any ReloadDataEvent constant not named here maps to 0.
            reloadMapping[ReloadDataEvent.AppInitialization.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            reloadMapping[ReloadDataEvent.WebView.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            reloadMapping[ReloadDataEvent.AudioPlayer.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = reloadMapping;
        int[] profileMapping = new int[ProfileAction.values().length];
        try {
            // ProfileAction cases are numbered 1 to 5 in the order Bookmarks, Recently,
            // Recommendation, Settings, Logout.
            profileMapping[ProfileAction.Bookmarks.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            profileMapping[ProfileAction.Recently.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            profileMapping[ProfileAction.Recommendation.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            profileMapping[ProfileAction.Settings.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            profileMapping[ProfileAction.Logout.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = profileMapping;
        int[] specEventMapping = new int[SpecEventType.values().length];
        try {
            specEventMapping[SpecEventType.GemeindeChange.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            specEventMapping[SpecEventType.GemeindeSelect.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            specEventMapping[SpecEventType.RegionSelect.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$3 = specEventMapping;
    }
}
