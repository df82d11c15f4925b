// Stand-in for Airship (com.urbanairship, not served): the layout data a report carries (form and
// pager context), under the shortened name the code uses; d is the empty one.
package com.urbanairship.android.layout.reporting;

public final class m_2 {
    public static final m_2 d = new m_2(null, null);

    public final Object formInfo;
    public final Object pagerData;

    public m_2(Object formInfo, Object pagerData) {
        this.formInfo = formInfo;
        this.pagerData = pagerData;
    }
}
