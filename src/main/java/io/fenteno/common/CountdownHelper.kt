/*
 * Turns a remaining duration into label text. getEndDate makes an end date a number of seconds
 * from now, and parse fills one tag into a text. A text with several tags needs one parse call per
 * tag.
 */
package io.fenteno.common

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Countdown tags in label texts, replaced by the time left until an end date. Parts never go
 * below zero once the date has passed.
 */
object CountdownHelper {

    enum class CountdownTag(val tag: String) {
        DAYS("{{COUNTDOWN_DD}}"),
        HOURS("{{COUNTDOWN_HH}}"),
        MINUTES("{{COUNTDOWN_MM}}"),
        SECONDS("{{COUNTDOWN_SS}}")
    }

    /**
     * Negative seconds give a date in the past, which parse then shows as zeros.
     */
    fun getEndDate(seconds: Long): Date {
        return Date(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds))
    }

    /**
     * Replaces the tag with its two-digit part of the time left; hours, minutes and seconds are
     * what remains after the larger parts. No end date leaves the text as it is.
     */
    fun parse(tag: CountdownTag, endDate: Date?, text: String): String {
        endDate ?: return text
        // A text without this tag is returned before the clock is read.
        if (!text.contains(tag.tag)) return text
        // Clamped at zero so an expired countdown shows 00 instead of negative numbers.
        val left = maxOf(0L, endDate.time - System.currentTimeMillis())
        val value = when (tag) {
            CountdownTag.DAYS -> TimeUnit.MILLISECONDS.toDays(left)
            // For 1 d 2 h 3 min 4 s left, toHours gives 26, and 26 % 24 = 2; minutes give 1563 %
            // 60 = 3 and seconds 93784 % 60 = 4.
            CountdownTag.HOURS -> TimeUnit.MILLISECONDS.toHours(left) % 24
            CountdownTag.MINUTES -> TimeUnit.MILLISECONDS.toMinutes(left) % 60
            CountdownTag.SECONDS -> TimeUnit.MILLISECONDS.toSeconds(left) % 60
        }
        // %02d pads but never cuts: 5 becomes "05", 120 days stay "120"; every occurrence of the
        // tag is replaced.
        return text.replace(tag.tag, "%02d".format(value))
    }
}
