/*
 * Exposes two FunctionTable entries under typed names, casting each to a Koin definition function
 * that takes the scope and the parameters. The casts are unchecked in their generic types, so an
 * entry that returns the wrong type only fails when its result is used.
 */
package app.appvisibility

import app.di2.FunctionTable
import app.feedback.FeedbackViewModel
import ch.nzz.vamp.utils.appvisibility.DefaultAppVisibilityState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of the app's visibility state and the feedback view model ([FunctionTable]'s bodies). */
@Suppress("UNCHECKED_CAST")
object AppDefinitions {
    val defaultAppVisibilityState: Function2<Scope, ParametersHolder, DefaultAppVisibilityState> =
        FunctionTable.appVisibilityState as Function2<Scope, ParametersHolder, DefaultAppVisibilityState>

    val feedbackViewModel: Function2<Scope, ParametersHolder, FeedbackViewModel> =
        FunctionTable.feedbackViewModel as Function2<Scope, ParametersHolder, FeedbackViewModel>
}
