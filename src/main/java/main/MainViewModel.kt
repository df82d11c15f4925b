package main

/**
 * The activity's view model under the name the settings screens and MainActivity use: it is
 * [app.actions.HomeViewModel], shared with the screens the activity hosts (they get it with
 * sharedViewModel).
 */
typealias MainViewModel = app.actions.HomeViewModel
