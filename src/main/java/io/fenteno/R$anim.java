/*
 * Int identifiers for six slide animations; as static final compile-time constants they are
 * inlined into callers, so callers must be recompiled if a value changes.
 */
package io.fenteno;

public abstract class R$anim {
    public static final int ply_slide_from_bottom = 2130772008;

    public static final int ply_slide_from_left = 2130772009;

    public static final int ply_slide_from_right = 2130772010;

    public static final int ply_slide_out_bottom = 2130772011;

    public static final int ply_slide_out_to_left = 2130772012;

    public static final int ply_slide_out_to_right = 2130772013;

}
