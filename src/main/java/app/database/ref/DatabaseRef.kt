package app.database.ref

/** Holds the wrapper made for the database last opened, or null before the first. */
class DatabaseRef(@JvmField var cached: Any?)
