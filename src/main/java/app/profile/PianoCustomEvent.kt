package app.profile

/**
 * A custom event that a Piano template's page sends through its JavaScript bridge. The app checks
 * that the event data parses; it reads none of its fields.
 */
class PianoCustomEvent
