/*
 * One boolean-resource identifier; the int is a lookup key, not the boolean value.
 */
package io.fenteno;

public abstract class R$bool {
    public static final int ply_isTablet = 2131034120;

}
