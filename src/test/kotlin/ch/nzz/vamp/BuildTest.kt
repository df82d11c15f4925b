/*
 * Checks that the test build loads the app's compiled resources, reading app_name through R. It
 * also checks that BottomBarItemType's getId values run from 1 to 5 in declaration order, one per
 * enum value.
 */
package ch.nzz.vamp

import org.robolectric.RuntimeEnvironment

import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.home.bottombar.BottomBarItemType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildTest {
    @Test
    fun resourcesFromAaptLoadAndBottomBarIdsFollowTheirTypes() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Live Baselland", context.getString(R.string.app_name))
        assertEquals(listOf(1, 2, 3, 4, 5), BottomBarItemType.values().map { it.getId() })
    }
}
