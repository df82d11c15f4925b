/*
 * Identifiers for two drawable resources, held as int constants that serve as lookup keys.
 */
package io.fenteno;

public abstract class R$drawable {
    public static final int ply_background_white_selectable_tv = 2131231082;

    public static final int ply_ic_arrow_back_black = 2131231086;

}
