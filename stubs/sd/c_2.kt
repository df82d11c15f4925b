// Stands in for the Piano Composer SDK's access to its composer (Composer.getInstance(); Piano is
// not served): k() gives the instance, and fails when it was not initialised.
package sd

class c_2 {
    companion object {
        @JvmStatic
        fun k(): qi.f_2 = qi.f_2.g ?: throw IllegalStateException("Composer SDK is not initialized! Make sure that you initialize it via init()")
    }
}
