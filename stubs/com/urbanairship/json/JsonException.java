// Stand-in for Airship (com.urbanairship, not served): the error of its JSON parsing.
package com.urbanairship.json;

public class JsonException extends Exception {
    public JsonException(String message) {
        super(message);
    }

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
