/*
 * Serialises one page view into a JSON map with the page's identifier, its index and how long it
 * was shown.
 */
package app.reporting.event;

import builder.MapBuilder;

import json.ConsumeClickListener;
import json.JsonValue;
import json.JsonMap;

import tasks.LoginViewModel;

public final class PageViewEvent implements ConsumeClickListener {
    public final String pageIdentifier;
    public final int pageIndex;
    public final long viewDuration;

    public PageViewEvent(int pageIndex, String pageIdentifier, long viewDuration) {
        this.pageIndex = pageIndex;
        this.pageIdentifier = pageIdentifier;
        this.viewDuration = viewDuration;
    }

    @Override
    public final JsonValue toJsonValue() {
        MapBuilder builder = JsonMap.newBuilder();
        builder.put("page_identifier", this.pageIdentifier);
        builder.putInt(this.pageIndex, "page_index");
        // The raw duration is not stored; it goes through LoginViewModel.formatTime first, just as
        // resolution events do.
        builder.put("display_time", LoginViewModel.formatTime(this.viewDuration));
        return JsonValue.wrap(builder.build());
    }
}
