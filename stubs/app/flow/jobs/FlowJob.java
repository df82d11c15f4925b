// Stand-in for Airship (com.urbanairship, not served): the model of a form controller in a layout
// (FormController).
package app.flow.jobs;

import com.urbanairship.android.layout.reporting.m_2;

public final class FlowJob extends FlowJobBase {
    public FlowJob(m_2 reportingContext, Services services) {
        super(reportingContext, services);
    }
}
