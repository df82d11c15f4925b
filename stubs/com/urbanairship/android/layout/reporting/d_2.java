// Stand-in for Airship (com.urbanairship, not served): the reported data of a submitted form
// (FormData), under the shortened name the code uses: its identifier, response type and the
// entries of its inputs.
package com.urbanairship.android.layout.reporting;

import java.util.Set;

public abstract class d_2 {
    public final String identifier;
    public final String responseType;
    public final Set<?> children;

    protected d_2(String identifier, String responseType, Set<?> children) {
        this.identifier = identifier;
        this.responseType = responseType;
        this.children = children;
    }
}
