/*
 * Koin module with one DialogHelper singleton, built from androidContext and one more dependency
 * that Koin resolves.
 */
package errors

import ch.nzz.vamp.errorshandling.DialogHelper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** What the error screens inject. */
val errorModule = module {
    single { DialogHelper(androidContext(), get()) }
}
