// Stand-in for Airship (com.urbanairship, not served): the error of a layout that can't be shown.
package com.urbanairship.android.layout.display;

public class DisplayException extends Exception {
    public DisplayException(String message) {
        super(message);
    }
}
