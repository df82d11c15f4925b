// Stands in for the insides of AndroidX Navigation's runtime newer than the navigation 2.3.0 the app
// builds with (its callers reach private parts of NavController and NavigatorState): one entry of the back
// stack (NavBackStackEntry): its destination, arguments and the id its saved state is kept under.
package app.lambdas

import android.os.Bundle
import java.util.UUID

class BackStackEntry(@JvmField val destination: Destination, @JvmField val arguments: Bundle?) {
    @JvmField
    val id: String = UUID.randomUUID().toString()
}
