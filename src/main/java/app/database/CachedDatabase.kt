package app.database

import android.database.sqlite.SQLiteDatabase

/** The wrapper of an open framework database, kept so that one database gets one wrapper. */
class CachedDatabase(@JvmField val delegate: SQLiteDatabase)
