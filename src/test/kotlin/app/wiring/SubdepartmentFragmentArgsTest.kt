/*
 * Checks how SubdepartmentFragmentArgs.fromBundle turns a navigation Bundle into its args value.
 * It reads the string keys url, title and referrerOrigin and the serializable urlType. The first
 * test compares the whole result by equality, so an absent urlType must come out as
 * URLType.Generic and an unset extra as null. The second test expects IllegalArgumentException for
 * an absent url, for a null url and for a urlType stored explicitly as null.
 */
package app.wiring

import android.os.Bundle
import ch.nzz.vamp.subdepartment.URLType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies a working android.os.Bundle, which plain JVM unit tests do not have.
 */
@RunWith(RobolectricTestRunner::class)
class SubdepartmentFragmentArgsTest {
    /** A section opens with its url and title; the type defaults to Generic. */
    @Test
    fun readsTheSectionFromItsArguments() {
        val args = SubdepartmentFragmentArgs.fromBundle(Bundle().apply {
            putString("url", "/sport")
            putString("title", "Sport")
            putString("referrerOrigin", "menu")
        })
        // Data-class equality checks every field at once, including the defaulted type and the
        // unset last field.
        assertEquals(SubdepartmentFragmentArgs("/sport", "Sport", URLType.Generic, "menu", null), args)
        val region = SubdepartmentFragmentArgs.fromBundle(Bundle().apply {
            putString("url", "/regionen/baselland")
            putString("title", "Baselland")
            putSerializable("urlType", URLType.Region)
        })
        assertEquals(URLType.Region, region.urlType)
    }

    /** A section without url or title, or with a null type, is refused. */
    @Test
    fun refusesMissingArguments() {
        assertThrows(IllegalArgumentException::class.java) {
            SubdepartmentFragmentArgs.fromBundle(Bundle().apply { putString("title", "Sport") })
        }
        assertThrows(IllegalArgumentException::class.java) {
            // putString with a null value still stores the key, so this case checks that null is
            // refused as well as absence.
            SubdepartmentFragmentArgs.fromBundle(Bundle().apply { putString("url", null); putString("title", "Sport") })
        }
        assertThrows(IllegalArgumentException::class.java) {
            SubdepartmentFragmentArgs.fromBundle(Bundle().apply {
                putString("url", "/sport"); putString("title", "Sport"); putSerializable("urlType", null)
            })
        }
    }
}
