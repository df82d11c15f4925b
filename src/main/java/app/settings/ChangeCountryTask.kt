/*
 * A coroutine body held as a function object: invoke starts saveCountryCoroutine on the given
 * continuation without a dispatcher and returns its result or the suspension marker.
 */
package app.settings

import ch.nzz.vamp.data.model.CountryModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that [CountrySettingsViewModel.changeCountry] launches: saves [newCountry] as
 * the user's country through [saveCountryCoroutine]. [completion] is the continuation of an outer
 * coroutine, null when launched.
 */
class ChangeCountryTask(
    private val viewModel: CountrySettingsViewModel,
    private val newCountry: CountryModel,
    @Suppress("unused") private val completion: Continuation<Any?>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * The body starts at once on the calling thread; if it suspends, the given continuation is
     * resumed later with its result.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { saveCountryCoroutine(viewModel, newCountry) }.startCoroutineUninterceptedOrReturn(continuation)
}
