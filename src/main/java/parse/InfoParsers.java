/*
 * Static helpers that turn two keys of a view's JSON map into small info objects. The private
 * constructor blocks instances.
 */
package parse;

import app.layout.AccessibleInfo;
import app.layout.ValidatableInfo;

import json.JsonMap;

/**
 * Reads the shared parts of a layout view's JSON.
 */
public final class InfoParsers {
    private InfoParsers() {
    }

    /** The "required" flag; a view without it is optional. */
    public static ValidatableInfo parseValidatable(JsonMap json) {
        // A missing or non-boolean value falls back to false.
        return new ValidatableInfo(json.opt("required").getBoolean(false));
    }

    /** The "content_description" text, or null. */
    public static AccessibleInfo parseAccessible(JsonMap json) {
        // A missing or non-string value yields null, which gives a view with no description.
        return new AccessibleInfo(json.opt("content_description").getString());
    }
}
