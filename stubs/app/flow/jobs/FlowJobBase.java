// Stand-in for Airship (com.urbanairship, not served): the base of a layout view's model (BaseModel):
// the layout data it reports with, and its environment, whose reporter receives the reports and
// whose editor factories make attribute editors.
package app.flow.jobs;

import com.urbanairship.android.layout.reporting.m_2;

import app.flow.events.ReportingPayload;

public abstract class FlowJobBase {
    public final m_2 reportingContext;
    public final Services services;

    protected FlowJobBase(m_2 reportingContext, Services services) {
        this.reportingContext = reportingContext;
        this.services = services;
    }

    public void report(ReportingPayload payload, m_2 layoutData) {
        services.reporter.report(payload, layoutData);
    }

    /** The environment of a layout (ModelEnvironment). */
    public static final class Services {
        public final Object editorFactories;
        public final Reporter reporter;

        public Services(Object editorFactories, Reporter reporter) {
            this.editorFactories = editorFactories;
            this.reporter = reporter;
        }
    }

    public interface Reporter {
        void report(ReportingPayload payload, m_2 layoutData);
    }
}
