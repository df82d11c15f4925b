// Stands in for the Piano Composer SDK's exception listener (Piano is not served): a() gets the
// error of an experience request; by default it is logged.
package d9

import timber.log.Timber

open class p_2 {
    open fun a(exception: Exception) {
        Timber.e(exception)
    }
}
