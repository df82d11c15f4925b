// Stands in for the Piano Composer SDK's composer (io.piano.android.composer.Composer; Piano is not
// served), under the shortened names the code uses: g is the one instance once initialised (made
// under the lock f), h the signed-in user's token, and a() asks for the experience of a page.
// The composer's servers can't be had here: a request ends with the exception listener being told
// so, and no experience event comes.
package qi

import android.content.Context
import io.piano.android.composer.ComposerException

class f_2(val context: Context, val aid: String, val options: a_2) {
    @JvmField
    var h: String? = null

    fun a(request: si.c_2, listeners: Collection<ri.a_2>, exceptionListener: d9.p_2) {
        exceptionListener.a(ComposerException("Composer endpoint ${options.a} is not available for ${request.url ?: aid}"))
    }

    companion object {
        @JvmField
        @Volatile
        var g: f_2? = null

        @JvmField
        val f = Any()
    }
}
