// Stand-in for Airship (com.urbanairship, not served): the reported data of an NPS form
// (FormData.Nps), under the shortened name the code uses: also the id of its score input.
package com.urbanairship.android.layout.reporting;

import java.util.Set;

public final class g_2 extends d_2 {
    public final String scoreId;

    public g_2(String identifier, String scoreId, String responseType, Set<?> children) {
        super(identifier, responseType, children);
        this.scoreId = scoreId;
    }
}
