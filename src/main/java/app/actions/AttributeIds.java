/*
 * Three public static int arrays of fixed resource ID values, kept together for other code to
 * read.
 */
package app.actions;

public abstract class AttributeIds {
    public static final int[] attrIdsA = {2130968692, 2130968693};
    public static final int[] attrIdsB = {2130969255};
    public static final int[] attrIdsC = {2130969297, 2130970012};
}
