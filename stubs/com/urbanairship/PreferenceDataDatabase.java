// Stand-in for Airship (com.urbanairship, not served): the Room database that holds the SDK's
// preferences table.
package com.urbanairship;

import androidx.room.RoomDatabase;

public abstract class PreferenceDataDatabase extends RoomDatabase {
}
