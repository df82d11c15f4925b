/*
 * One color-resource identifier; the int is a lookup key, not a color value.
 */
package io.fenteno;

public abstract class R$color {
    public static final int ply_white_tv = 2131100429;

}
