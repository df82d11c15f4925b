/*
 * Extends PreferenceStore with typed accessors. The properties are default implementations built
 * on its getInt, getBoolean, getString and putString, while read articles, the region and the
 * navigation tree are left to the implementing class.
 */
package app.config

import ch.nzz.vamp.data.model.Region
import ch.nzz.vamp.data.network.dto.BaumDTO

/**
 * The app's preferences: how often it was opened and the onboarding shown, the country and region
 * chosen, the articles read and the cached navigation tree.
 */
interface AppPreferencesManager : PreferenceStore {

    fun readArticles(): List<String>

    fun addReadArticle(stringToAdd: String)

    /**
     * Calls readArticles() again on every access; nothing is cached.
     */
    val readArticles: List<String>
        get() = readArticles()

    val onBoardingCount: Int
        get() = getInt(0, "on_boarding_count")

    val onBoardingSubmitted: Boolean
        get() = getBoolean("on_boarding_submitted", false)

    /** The country chosen, by its type ("CH", "DE", ...). */
    var country: String?
        get() = getString("country", null)
        set(value) = putString("country", value)

    var region: Region?

    fun saveBaum(baum: BaumDTO.Baum)

    fun loadBaum(): BaumDTO.Baum?

    /** The time (ms) until which the cached navigation tree is valid. */
    fun saveBaumTimestamp(timestamp: Long)

    fun loadBaumTimestamp(): Long
}
