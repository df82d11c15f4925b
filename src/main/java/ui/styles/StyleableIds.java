/*
 * Holds constant int arrays under letter-suffixed names; every non-empty array lists its values in
 * ascending order.
 */
package ui.styles;

public abstract class StyleableIds {
    /**
     * Empty, like groupIdsC, so any index into it throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] groupIdsA = {};
    public static final int[] groupIdsB = {2130968639, 2130968640, 2130968642, 2130968997, 2130968998, 2130968999, 2130969378};
    public static final int[] groupIdsC = {};
    public static final int[] groupIdsD = {16843583, 16843584, 2130968952, 2130969572, 2130969573};
    public static final int[] groupIdsE = {2130969521, 2130969672};
    /**
     * Same two values as the last two entries of groupIdsD.
     */
    public static final int[] groupIdsF = {2130969572, 2130969573};
    public static final int[] groupIdsG = {2130969406, 2130969657, 2130969658, 2130969659, 2130969660};
    public static final int[] groupIdsH = {2130969685, 2130969686, 2130969687, 2130969688};
    public static final int[] groupIdsI = {16843073, 16843160, 16843746, 2130969380};
    public static final int[] groupIdsJ = {2130968870, 2130969520};
}
