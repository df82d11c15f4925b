/*
 * Builds two lookup tables, filled once when the class is first initialized, that turn an enum
 * constant's ordinal into a fixed case number. Bottom bar item types Home, Region, Municipality,
 * Reporter and EPaper map to 1 to 5. The Login, Register, Profile and Logout actions map to 1 to
 * 4. A switch can then index a table by ordinal: Region's ordinal, for example, yields 2.
 */
package app.home.handlers;

import ch.nzz.vamp.home.bottombar.BottomBarItemType;
import ch.nzz.vamp.objects.Action;

public abstract class ActionSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized to the enum's own constant count, so any ordinal is a valid index. Slots that are
        // never set stay 0, and 0 matches no case number.
        int[] bottomBarMapping = new int[BottomBarItemType.values().length];
        try {
            // If a constant is missing at run time, referencing it throws NoSuchFieldError.
            // Catching that leaves the slot at 0 and lets the remaining entries still be filled.
            bottomBarMapping[BottomBarItemType.Home.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bottomBarMapping[BottomBarItemType.Region.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            bottomBarMapping[BottomBarItemType.Municipality.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            bottomBarMapping[BottomBarItemType.Reporter.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            bottomBarMapping[BottomBarItemType.EPaper.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = bottomBarMapping;
        int[] actionMapping = new int[Action.values().length];
        try {
            actionMapping[Action.Login.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionMapping[Action.Register.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            actionMapping[Action.Profile.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            actionMapping[Action.Logout.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = actionMapping;
    }
}
