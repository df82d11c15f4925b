// Stand-in for Airship (com.urbanairship, not served): the layout data a view was given to report
// with, as its form's submit reads it: the identifier of the button that submitted.
package app.flow.viewmodel;

public final class ReportingSource {
    public final String data;

    public ReportingSource(String data) {
        this.data = data;
    }
}
