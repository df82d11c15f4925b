/*
 * Describes how an in-app message was resolved and sends that to analytics. create builds the
 * event from a message and nests the resolution details as extra fields. send assembles the
 * payload: a message id whose shape depends on the source, a source label, conversion fields from
 * Analytics, an optional context drawn from the reporting JSON and reporting info, the locale and
 * the extra fields. It hands the payload to Analytics under the event's type. campaigns,
 * reportingJson and reportingInfo are public mutable fields that the caller sets before send.
 */
package app.reporting.event;

import analytics.Analytics;
import analytics.BillingClientWrapper;

import builder.MapBuilder;

import com.urbanairship.android.layout.reporting.m_2;

import java.util.Map;

import json.JsonValue;
import json.JsonMap;

import message.ButtonInfo;
import message.InAppMessage;
import message.ResolutionInfo;

import pager.ActivityProvider;

import tasks.LoginViewModel;

import util.ObjectUtils;

import app.work.model.CompositeHelper;

public final class ResolutionEvent {
    public final Map locale;
    public final String messageId;
    public final String sourceType;
    public final String type;
    public JsonMap extraFields;
    public JsonValue campaigns;
    public JsonValue reportingJson;
    public m_2 reportingInfo;

    /**
     * This form fixes the type to "in_app_resolution" and carries no locale.
     */
    public ResolutionEvent(String messageId, String sourceType) {
        this.type = "in_app_resolution";
        this.messageId = messageId;
        this.sourceType = sourceType;
        this.locale = null;
    }

    public ResolutionEvent(InAppMessage message, String type, String messageId) {
        this.type = type;
        this.messageId = messageId;
        this.sourceType = message.source;
        this.locale = message.locale;
    }

    public static JsonMap buildDetails(ResolutionInfo resolution, long displayTime) {
        // Negative display times are clamped, so -50 is reported as 0.
        if (displayTime <= 0) {
            displayTime = 0;
        }
        MapBuilder builder = JsonMap.newBuilder();
        String resolutionType = resolution.type;
        builder.put("type", resolutionType);
        builder.put("display_time", LoginViewModel.formatTime(displayTime));
        // Button details are added only for "button_click" resolutions that have button info.
        if ("button_click".equals(resolutionType)) {
            ButtonInfo buttonInfo = resolution.buttonInfo;
            if (buttonInfo != null) {
                String resolutionDescription = buttonInfo.label.text;
                builder.put("button_id", buttonInfo.identifier);
                builder.put("button_description", resolutionDescription);
            }
        }
        return builder.build();
    }

    public static ResolutionEvent create(String messageId, InAppMessage message, long displayTime, ResolutionInfo resolution) {
        ResolutionEvent resolutionEvent = new ResolutionEvent(message, "in_app_resolution", messageId);
        MapBuilder builder = JsonMap.newBuilder();
        // The details sit under a "resolution" key; send later merges extraFields into the event's
        // top level.
        builder.putValue("resolution", buildDetails(resolution, displayTime));
        resolutionEvent.extraFields = builder.build();
        return resolutionEvent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ResolutionEvent.class != obj.getClass()) {
            return false;
        }
        ResolutionEvent resolutionEvent = (ResolutionEvent) obj;
        // Equality covers all eight fields, including the mutable ones, and hashCode uses the same
        // set, so changing a field after the event is put in a hash set breaks lookups.
        return ObjectUtils.areEqual(this.type, resolutionEvent.type) && ObjectUtils.areEqual(this.messageId, resolutionEvent.messageId) && ObjectUtils.areEqual(this.sourceType, resolutionEvent.sourceType) && ObjectUtils.areEqual(this.locale, resolutionEvent.locale) && ObjectUtils.areEqual(this.campaigns, resolutionEvent.campaigns) && ObjectUtils.areEqual(this.reportingJson, resolutionEvent.reportingJson) && ObjectUtils.areEqual(this.reportingInfo, resolutionEvent.reportingInfo) && ObjectUtils.areEqual(this.extraFields, resolutionEvent.extraFields);
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hashOf(this.type, this.messageId, this.sourceType, this.locale, this.campaigns, this.reportingJson, this.reportingInfo, this.extraFields);
    }

    public final void send(Analytics analytics) {
        // Only "app-defined" keeps its own label; every other source, including an unknown one, is
        // reported as "urban-airship".
        boolean equals = "app-defined".equals(this.sourceType);
        MapBuilder eventBuilder = JsonMap.newBuilder();
        JsonValue campaignsJson = this.campaigns;
        String source = this.sourceType;
        // A null sourceType fails here with a NullPointerException before the switch.
        source.getClass();
        // Each source reports the message id in its own shape
        int sourceKind;
        switch (source) {
            case "remote-data":
                sourceKind = 0;
                break;
            case "app-defined":
                sourceKind = 1;
                break;
            case "legacy-push":
                sourceKind = 2;
                break;
            default:
                sourceKind = -1;
                break;
        }
        String messageId = this.messageId;
        JsonValue idJson = JsonValue.NULL;
        // remote-data sends a map with message_id and campaigns, app-defined a map with only
        // message_id, legacy-push the bare id string, and an unknown source leaves the id as
        // JsonValue.NULL.
        switch (sourceKind) {
            case 0:
                MapBuilder remoteDataBuilder = JsonMap.newBuilder();
                remoteDataBuilder.put("message_id", messageId);
                remoteDataBuilder.putValue("campaigns", campaignsJson);
                idJson = JsonValue.wrap(remoteDataBuilder.build());
                break;
            case 1:
                MapBuilder appDefinedBuilder = JsonMap.newBuilder();
                appDefinedBuilder.put("message_id", messageId);
                idJson = JsonValue.wrap(appDefinedBuilder.build());
                break;
            case 2:
                idJson = JsonValue.wrap(messageId);
                break;
        }
        eventBuilder.putValue("id", idJson);
        eventBuilder.put("source", true == equals ? "app-defined" : "urban-airship");
        eventBuilder.putOptional(analytics.conversionSendId, "conversion_send_id");
        eventBuilder.putOptional(analytics.conversionMetadata, "conversion_metadata");
        m_2 layoutData = this.reportingInfo;
        JsonValue jsonValue = this.reportingJson;
        MapBuilder contextBuilder = JsonMap.newBuilder();
        contextBuilder.putValue("reporting_context", jsonValue);
        // Form, pager and button sections are each added only when that piece of reporting info is
        // present.
        if (layoutData != null) {
            CompositeHelper form = (CompositeHelper) layoutData.a;
            if (form != null) {
                Boolean bool = (Boolean) form.fourth;
                // A missing submitted flag counts as false.
                boolean submitted = bool != null ? bool.booleanValue() : false;
                MapBuilder formBuilder = JsonMap.newBuilder();
                formBuilder.put("identifier", (String) form.first);
                formBuilder.putBoolean("submitted", submitted);
                formBuilder.put("response_type", (String) form.second);
                formBuilder.put("type", (String) form.third);
                contextBuilder.putValue("form", formBuilder.build());
            }
            ActivityProvider pager = layoutData.b;
            if (pager != null) {
                MapBuilder pagerBuilder = JsonMap.newBuilder();
                pagerBuilder.put("identifier", (String) pager.identifier);
                pagerBuilder.putInt(pager.count, "count");
                pagerBuilder.putInt(pager.pageIndex, "page_index");
                pagerBuilder.put("page_identifier", (String) pager.pageIdentifier);
                pagerBuilder.putBoolean("completed", pager.completed);
                contextBuilder.putValue("pager", pagerBuilder.build());
            }
            String button = layoutData.c;
            if (button != null) {
                MapBuilder buttonBuilder = JsonMap.newBuilder();
                buttonBuilder.put("identifier", button);
                contextBuilder.putValue("button", buttonBuilder.build());
            }
        }
        JsonMap contextJson = contextBuilder.build();
        // When the context map has no entries, null is passed instead of an empty map.
        eventBuilder.putValue("context", contextJson.isEmpty() ? null : contextJson);
        Map map = this.locale;
        if (map != null) {
            eventBuilder.putOptional(map, "locale");
        }
        JsonMap tracker = this.extraFields;
        if (tracker != null) {
            // Extra fields are added last, at the event's top level.
            eventBuilder.putAll(tracker);
        }
        // type becomes the event's name, so both constructors and create decide what the event is
        // called.
        analytics.addEvent(new BillingClientWrapper(this.type, eventBuilder.build()));
    }
}
