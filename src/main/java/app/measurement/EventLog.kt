package app.measurement

/** The log of measurement events. */
interface EventLog
