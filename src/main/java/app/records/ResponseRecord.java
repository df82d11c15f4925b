/*
 * Groups a record source, an item list, a RecordHolder and a label in final fields, each set once
 * by the constructor.
 */
package app.records;

import java.util.Collections;
import java.util.List;

import schema.SchemaInfo;

public final class ResponseRecord {
    public static final int KIND;
    public final List items;
    public final RecordSource source;
    public final RecordHolder meta;
    public final String label;

    static {
        KIND = 0;
        Collections.unmodifiableList((List) new SchemaInfo(2).entries);
    }

    public ResponseRecord(RecordSource recordSource, List list, RecordHolder recordHolder, String str) {
        this.source = recordSource;
        // The list is stored as given, so later changes the caller makes to it show through items.
        this.items = list;
        this.meta = recordHolder;
        this.label = str;
    }
}
