package app.config

/**
 * The feature switches of the profile and login screens. The login screen takes it from Koin; no
 * switch is read in this app yet.
 */
class ProfilingFeatureFlags
