package home

import app.menu.ui.AccountTabHelper
import org.koin.dsl.module

/** The home screen's own definitions: the helper behind the side menu's account row. */
val homeModule = module {
    factory { AccountTabHelper() }
}

/** Nothing of the home feed is looked up through Koin; the module stays empty. */
val homeFeedModule = module { }
