/*
 * Holds one error reason from an error response as three read-only strings;
 * C1ConnectorWebServiceException exposes an array of them and builds getErrorString from each
 * reason's toString.
 */
package com.prirovan.connector.sdk.remoting;

import strings.HtmlBuilder;

public class C1ErrorReason {

    private String description;
    private String location;
    private String name;

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // An unset description or location prints as the text null, because StringBuilder.append
        // writes "null" for a null String.
        return HtmlBuilder.appendAttribute(new StringBuilder(
                "C1ErrorReason{description='")
                .append(description)
                .append("', location='")
                .append(location)
                .append("', name='"), name,
                "'}");
    }
}
