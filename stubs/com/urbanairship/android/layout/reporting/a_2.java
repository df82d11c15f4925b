// Stand-in for Airship (com.urbanairship, not served): its layout reporting AttributeName, the
// channel and contact attribute that a form input's value is stored under, under the shortened
// name the app's files use.
package com.urbanairship.android.layout.reporting;

import json.JsonMap;

public final class a_2 {
    public final String channel;
    public final String contact;

    public a_2(String channel, String contact) {
        this.channel = channel;
        this.contact = contact;
    }

    /** Reads the view's "attribute_name" object; null when it names neither attribute. */
    public static a_2 a(JsonMap json) {
        JsonMap attribute = json.opt("attribute_name").optMap();
        String channel = attribute.opt("channel").getString();
        String contact = attribute.opt("contact").getString();
        if (channel == null && contact == null) {
            return null;
        }
        return new a_2(channel, contact);
    }
}
