// Stand-in for Airship (com.urbanairship, not served): the copy of a report's layout data (LayoutData,
// reporting.m_2) with new form, pager and button data, as the generated copy: each set bit of mask
// keeps the base's value (bit 0 form info, bit 1 pager data, bit 2 button identifier).
package app.flow.viewmodel;

import com.urbanairship.android.layout.reporting.m_2;

import pager.ActivityProvider;

public final class StatusFactory {
    private StatusFactory() {
    }

    public static m_2 create(m_2 base, Object formInfo, ActivityProvider pagerData, String buttonIdentifier, int mask) {
        return new m_2((mask & 1) != 0 ? base.a : formInfo, (mask & 2) != 0 ? base.b : pagerData,
                (mask & 4) != 0 ? base.c : buttonIdentifier);
    }
}
