package app.core

/** The app's core service; Koin keeps one (the profile module), built with nothing from the scope. */
class CoreService
