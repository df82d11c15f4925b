// Stands in for the Piano ID SDK's Moshi adapter of dates as Unix seconds
// (io.piano.android.id.UnixTimeDateAdapter; Piano is not served); a is its one instance.
package io.piano.android.id;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.util.Date;

public final class UnixTimeDateAdapter {
    public static final UnixTimeDateAdapter a = new UnixTimeDateAdapter();

    private UnixTimeDateAdapter() {
    }

    @FromJson
    public Date fromJson(long seconds) {
        return new Date(seconds * 1000);
    }

    @ToJson
    public long toJson(Date date) {
        return date.getTime() / 1000;
    }
}
