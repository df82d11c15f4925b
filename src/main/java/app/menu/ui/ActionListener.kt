/*
 * Declares the calls without default bodies, so each screen that implements it must handle every
 * one; the two Boolean results tell the caller whether the screen dealt with the event itself.
 */
package app.menu.ui

import ch.nzz.vamp.audio.model.Track

/**
 * The screen that holds the side menu and the section pages (the home screen): the menu's rows
 * hand their taps to it, and the pages report what they loaded.
 */
interface ActionListener {

    /** Opens the address of a tapped action row. */
    fun openUrl(url: String)

    /** Redraws the menu rows of the given kind, e.g. after the user changed. */
    fun notifyItemsChanged(type: ActionModel.Type)

    fun onUrlLoaded(url: String)

    /** A page links to a section; returns whether the screen showed that section itself. */
    fun onDepartmentLinkClicked(url: String?, title: String?): Boolean

    /** The tab of the current page was chosen again. */
    fun onReselected()

    /**
     * All six arguments are nullable, so a page may report any of them as missing.
     */
    fun onPageLoaded(
        url: String?, track: Track?, briefingUrl: String?,
        currentTitle: String?, currentUrl: String?, shareUrl: String?
    )

    /** Whether the screen handles a back press itself. */
    fun consumesBackPress(): Boolean
}
