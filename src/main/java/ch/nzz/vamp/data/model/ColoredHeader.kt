package ch.nzz.vamp.data.model

import lf.b_2

/**
 * Each constant maps to its lowercase wire name through b_2, so renaming a constant keeps the
 * mapping.
 */
enum class ColoredHeader {
    @b_2("briefing")
    Briefing,

    @b_2("breaking")
    Breaking,

    @b_2("sponsored")
    Sponsored,

    @b_2("opinion")
    Opinion
}
