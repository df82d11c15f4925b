package app.common

/** The settings a measurement service reads. */
interface ConfigSource
