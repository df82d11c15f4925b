/*
 * Lets a preference screen ask for the text shown for an unset preference; pref may be null.
 */
package app.ui

import androidx.preference.Preference

/** Gives the summary a preference shows while it has no value. */
interface UiListener {
    fun getNotSetSummary(pref: Preference?): CharSequence?
}
