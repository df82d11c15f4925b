/*
 * Converts JSON strings to and from Date with the pattern yyyy-MM-dd HH:mm:ss.SSS. fromJson pads
 * or cuts the fractional part to milliseconds before parsing and yields null for text it cannot
 * parse. toJson writes milliseconds followed by a literal 000, giving six fractional digits. Each
 * call creates its own SimpleDateFormat.
 */
package com.prirovan.connector.sdk.util;

import com.squareup.moshi.JsonAdapter;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateJsonAdapter extends JsonAdapter<Date> {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    @Override
    public synchronized Date fromJson(JsonReader reader) throws IOException {
        String datestr = reader.nextString();
        DateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.GERMANY);
        int dot = datestr.lastIndexOf('.');
        if (dot >= 0) {
            // Keep milliseconds only: pad or cut the fraction to three digits.
            datestr = (datestr + "000").substring(0, dot + 4);
        }
        try {
            return format.parse(datestr);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public synchronized void toJson(JsonWriter writer, Date value) throws IOException {
        // The quoted '000' is a literal, so 123 ms is written as .123000.
        DateFormat timeFormat = new SimpleDateFormat(DATE_FORMAT + "'000'", Locale.GERMANY);
        String timeString = timeFormat.format(value);
        writer.value(timeString);
    }
}
