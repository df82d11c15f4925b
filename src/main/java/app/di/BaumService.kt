/*
 * Declares the tree operations: saveBaum stores a fetched DTO tree, and loadNavigationTree
 * suspends to produce the tree for a country and a region, either of which may be null.
 */
package app.di

import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.data.model.NavigationTree
import ch.nzz.vamp.data.model.Region
import ch.nzz.vamp.data.network.dto.BaumDTO

/**
 * The navigation tree ("Baum") of the app: cached, fetched from the backend when stale, and built
 * for the user's country and region.
 */
interface BaumService {
    fun saveBaum(baum: BaumDTO.Baum)

    suspend fun loadNavigationTree(countryModel: CountryModel?, region: Region?): NavigationTree
}
