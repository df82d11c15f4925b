/*
 * Koin module definitions for the home screen; they take effect only once the module is loaded
 * into the Koin application.
 */
package home

import app.config.SessionState
import app.menu.ui.AccountTabHelper
import org.koin.dsl.module

/**
 * The home screen's own definitions: the helper behind the side menu's account row, and the
 * user's state that the login screen opened from it asks for.
 */
val homeModule = module {
    // factory builds a new AccountTabHelper for every injection.
    factory { AccountTabHelper() }
    // single keeps one SessionState for the container; get() resolves its constructor argument
    // from Koin, which must define that type.
    single { SessionState(get()) }
}

/** Nothing of the home feed is looked up through Koin; the module stays empty. */
val homeFeedModule = module { }
